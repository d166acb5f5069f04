/*
 * Serializable record for one focus image entry: id, title, picture, jump target and description.
 * Each String getter passes its raw field through StringUtils.nullToZero, while setters store the
 * value unchanged. A null that is set stays null in the field, and only the getter output goes
 * through the helper.
 */
package com.tencent.news.minsheng.model;

import com.tencent.news.minsheng.util.StringUtils;

import java.io.Serializable;

/**
 * 民 生焦点信息
 *
 */
public class AffairFocus implements Serializable {

    /**
     * Fixed serialization id; changing it makes AffairFocus objects serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 7527867535415010428L;

    /**
     * 焦点图Id
     */
    private int id;

    /**
     * 标题
     */
    private String title;

    /**
     * 焦点图
     */
    private String pic;

    /**
     *跳转地址
     */
    private String target;

    /**
     *描述
     */
    private String description;


    /**
     * 获取焦点图Id
     * @return
     */
    public int getId() {
        return id;
    }

    /**
     * 设置焦点图Id
     * @param id
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * 获取焦点图标题
     * @return
     */
    public String getTitle() {
        return StringUtils.nullToZero(title);
    }

    /**
     * 设置焦点图标题
     * @param title
     */
    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * 获取焦点图片
     * @return
     */
    public String getPic() {
        return StringUtils.nullToZero(pic);
    }

    /**
     * 设置焦点图片
     * @param pic
     */
    public void setPic(String pic) {
        this.pic = pic;
    }

    /**
     * 获取跳转地址
     * @return
     */
    public String getTarget() {
        // Returned through the same helper as the other text fields, so a caller comparing targets
        // sees the helper's value rather than a raw null.
        return StringUtils.nullToZero(target);
    }

    /**
     * 设置跳转地址
     * @param target
     */
    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * 获取描述
     */
    public String getDescription() {
        return StringUtils.nullToZero(description);
    }

    /**
     * 设置描述
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
