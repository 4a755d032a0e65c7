package com.jd.dh.app.ui.patient;

import java.util.List;

public class DoctorAssistantEntry {


    /**
     * 	"totalCount": "20",	//String	总记录数
     * 	"totalPage": "20",	//String	总页数
     * 	"pageNo": 1,	//long	当前页码
     * 	"pageSize": 20	//long	当前页容量
     * 	"data": [],
     */
    private String totalCount;
    /**
     * The counts arrive as strings, while pageNo and pageSize are numbers.
     */
    private String totalPage;

    private long pageNo;
    private long pageSize;

    private List<DoctorAssistantBean> data ;
}
