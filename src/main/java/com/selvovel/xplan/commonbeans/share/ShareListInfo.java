/*
 * Plain holder for a share link, its title and its subtitle, with no behavior.
 */
package com.selvovel.xplan.commonbeans.share;

public class ShareListInfo  {

    public String share_url; //分享URL
    public String title;//标题
    public String subtitle;//副标题
}
