package com.jd.dh.app.api.home;

/**
 * Mutable data holder with no validation; strings start null and weight starts at 0 until
 * assigned.
 */
public class HomeBannerEntity {

  public int weight;

  public String title;

  public String imageUrl;

  public String targetUrl;

}
