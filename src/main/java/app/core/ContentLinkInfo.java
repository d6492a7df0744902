/*
 * Mutable model holding a content source and type, a link source and title key, a link-navigation
 * flag, optional content dimensions and a target id. Each field has a getter and a setter, and
 * nothing is validated.
 */
package app.core;

public class ContentLinkInfo extends BaseModel {
    private String contentSrc;
    private String contentType;
    private String linkSrc;
    private String linkTitleKey;
    private boolean showLinkNav;
    /**
     * Width and height are boxed Integers, so they stay null until set, unlike showLinkNav, which
     * defaults to false.
     */
    private Integer contentWidth;
    private Integer contentHeight;
    private String targetId;

    public String getContentSrc() {
        return this.contentSrc;
    }

    public void setContentSrc(String contentSrc) {
        this.contentSrc = contentSrc;
    }

    public String getContentType() {
        return this.contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getLinkSrc() {
        return this.linkSrc;
    }

    public void setLinkSrc(String linkSrc) {
        this.linkSrc = linkSrc;
    }

    public String getLinkTitleKey() {
        return this.linkTitleKey;
    }

    public void setLinkTitleKey(String linkTitleKey) {
        this.linkTitleKey = linkTitleKey;
    }

    public boolean isShowLinkNav() {
        return this.showLinkNav;
    }

    public void setShowLinkNav(boolean showLinkNav) {
        this.showLinkNav = showLinkNav;
    }

    public Integer getContentWidth() {
        return this.contentWidth;
    }

    public void setContentWidth(Integer contentWidth) {
        this.contentWidth = contentWidth;
    }

    public Integer getContentHeight() {
        return this.contentHeight;
    }

    public void setContentHeight(Integer contentHeight) {
        this.contentHeight = contentHeight;
    }

    public String getTargetId() {
        return this.targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
