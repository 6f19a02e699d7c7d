/*
 * Carries one cross-promoted app entry as a Serializable object, with parseFromJson filling seven
 * fields from JSON and toJsonStr writing the same seven back out. imgDef, title, cta, videoPath
 * and rewardAmount are never read from or written to JSON here; they keep their initial values
 * unless a setter replaces them. toString renders most fields as one line of text.
 */
package com.garrotor.core.share.data;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.garrotor.android.StringDecoder;

public class CrossData implements Serializable {
    int id;
    String pkgName;
    String videoLink;
    String jumpLink;
    String iconUrl;
    String appName;
    /**
     * These three start from decoded constants, and neither parseFromJson nor toJsonStr touches
     * them.
     */
    String imgDef = StringDecoder.decode("");
    String title = StringDecoder.decode("");
    String cta = StringDecoder.decode("");
    String desc;
    String videoPath;
    /**
     * The default of 5 stays unless setRewardAmount replaces it.
     */
    int rewardAmount = 5;

    public CrossData() {

    }

    public String getAppName() {
        return appName;
    }

    public String getCta() {
        return cta;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getImgDef() {
        return imgDef;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoLink() {
        return videoLink;
    }

    public String getVideoPath() {
        return videoPath;
    }

    /**
     * Returns this for chaining, so new CrossData().parseFromJson(obj) works in one expression; a
     * null object leaves every field unchanged, while a missing key replaces the prior value with
     * 0 or the empty string.
     */
    public CrossData parseFromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            id = jsonObject.optInt(StringDecoder.decode(""));
            pkgName = jsonObject.optString(StringDecoder.decode(""));
            videoLink = jsonObject.optString(StringDecoder.decode(""));
            jumpLink = jsonObject.optString(StringDecoder.decode(""));
            iconUrl = jsonObject.optString(StringDecoder.decode(""));
            appName = jsonObject.optString(StringDecoder.decode(""));
            desc = jsonObject.optString(StringDecoder.decode(""));
        }
        return this;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgDef(String imgDef) {
        this.imgDef = imgDef;
    }

    public void setJumpLink(String jumpLink) {
        this.jumpLink = jumpLink;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /**
     * On a JSONException the stack trace is printed and the empty string is returned instead of
     * throwing.
     */
    public String toJsonStr() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The id is written as a number and the other six as strings; JSONObject.put with a
            // null value removes the key, so a null field is left out of the output.
            jsonObject.put(StringDecoder.decode(""), id);
            jsonObject.put(StringDecoder.decode(""), pkgName);
            jsonObject.put(StringDecoder.decode(""), videoLink);
            jsonObject.put(StringDecoder.decode(""), jumpLink);
            jsonObject.put(StringDecoder.decode(""), iconUrl);
            jsonObject.put(StringDecoder.decode(""), appName);
            jsonObject.put(StringDecoder.decode(""), desc);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public String toString() {
        // String fields are each followed by a closing quote and numbers are not, with a final
        // brace ending the text.
        return StringDecoder.decode("") + id +
                StringDecoder.decode("") + pkgName + '\'' +
                StringDecoder.decode("") + videoLink + '\'' +
                StringDecoder.decode("") + jumpLink + '\'' +
                StringDecoder.decode("") + iconUrl + '\'' +
                StringDecoder.decode("") + appName + '\'' +
                StringDecoder.decode("") + imgDef + '\'' +
                StringDecoder.decode("") + title + '\'' +
                StringDecoder.decode("") + cta + '\'' +
                StringDecoder.decode("") + rewardAmount +
                '}';
    }
}
