/*
 * Carries an app-link description through plain getters: an enabled flag, the link with its title
 * and source, and optional extra data that nests a statistics page name and an art id. It exposes
 * no setters, and Serializable is declared on the outer class and on each nested class.
 */
package com.selvovel.xplan.detailcomponent.webview.applinkwebview;

import java.io.Serializable;

public class OpenAppLinkData implements Serializable {
    /**
     * Defaults to false, so an instance whose flag is never populated reports the link as
     * disabled.
     */
    private boolean enabled = false;
    private String link;
    private String title;
    private String source;
    private ExtData extData;

    public boolean isEnabled() {
        return enabled;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public ExtData getExtData() {
        return extData;
    }

    public class ExtData implements Serializable{
        private StatisticsData statisticsData;
        private ArtInfo artInfo;

        public ArtInfo getArtInfo() {
            return artInfo;
        }

        public StatisticsData getStatisticsData() {
            return statisticsData;
        }
    }

    public class ArtInfo implements Serializable {
        private String artId;

        public String getArtId() {
            return artId;
        }
    }

    public class StatisticsData implements Serializable{
        private String pageName;

        public String getPageName() {
            return pageName;
        }
    }
}
