/*
 * Keeps one process-wide map from session sid to a status number, and can pass a status change on
 * to ServiceManager.
 */
package jd.cdyjy.inquire.util;

import java.util.HashMap;
import java.util.Map;

import jd.cdyjy.jimcore.tcp.ServiceManager;

/**
 * 需屏蔽消息的特殊会话纪录，默认均为接收
 * */
public class ChattingMemberInfoHelper {
	private Map<String , Integer> shields;
	private static ChattingMemberInfoHelper helper;
	private ChattingMemberInfoHelper(){
		shields=new HashMap<String, Integer>();
	}
	public static ChattingMemberInfoHelper getInstance(){
		if(helper==null){
			helper=new ChattingMemberInfoHelper();
		}
		return helper;
	}
	
	/**
	 * Sids that were never set read as 0.
	 */
	public int getSessionStatat(String sid){
		if(shields.containsKey(sid)){
			return shields.get(sid).intValue();
		}else{
			return 0;
		}
	}
	
	/**
	 * 设置会话状态
	 * @param sid 会话sid
	 * @param status 会话状态
	 * @param sync 是否同步
	 */
	public void setSessionStatat(String sid,int status,boolean sync){
		// The local map is updated first, whether or not the change is synced.
		shields.put(sid, Integer.valueOf(status));
		if(sync){
			ServiceManager.getInstance().sendSetSessionStatusCommend(sid, status);
		}
		
	}
}
