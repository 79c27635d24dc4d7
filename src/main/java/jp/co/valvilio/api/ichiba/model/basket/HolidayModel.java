package jp.co.valvilio.api.ichiba.model.basket;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

import jp.co.valvilio.api.ichiba.util.IchibaDateUtils;

/**
 * HolidayModel of shop
 *
 * Get & Set Holiday Model of shops
 * Holiday model used to store data of each shops, like mail holiday date, date mail announce, any other
 * information of Mail Holiday and Web Holiday
 */
public class HolidayModel implements Serializable {

    /**
     * SerialUID
     */
    private static final long serialVersionUID = 5511340208025827836L;

    /**
     * Holiday Title
     */
    @SerializedName(value = "holidayTitle")
    protected String holidayTitle;

    /**
     * Mail Announce Flag
     */
    @SerializedName(value = "mailAnnounceFlag")
    protected Short mailAnnounceFlag;

    /**
     * Mail Holiday End Date
     */
    @SerializedName(value = "mailHolidayEndDate")
    protected String mailHolidayEndDate;

    /**
     * Mail Holiday Message
     */
    @SerializedName(value = "mailHolidayMsg")
    protected String mailHolidayMsg;

    /**
     * Mail Holiday Start Date
     */
    @SerializedName(value = "mailHolidayStartDate")
    protected String mailHolidayStartDate;

    /**
     * Web Holiday End Date
     */
    @SerializedName(value = "webHolidayEndDate")
    protected String webHolidayEndDate;

    /**
     * Web Holiday Message
     */
    @SerializedName(value = "webHolidayMsg")
    protected String webHolidayMsg;

    /**
     * Web Holiday Start Date
     */
    @SerializedName(value = "webHolidayStartDate")
    protected String webHolidayStartDate;

    /**
     * {@see getholidayTitle}
     * @return holidayTitle
     */
    public String getHolidayTitle() {
        // Date fields are held as strings so Gson maps them straight from JSON; the typed
        // accessors convert through IchibaDateUtils.
        return holidayTitle;
    }

    /**
     * {@see set holidayTitle}
     * @param holidayTitle put holidayTitle
     */
    public void setHolidayTitle(String holidayTitle) {
        this.holidayTitle = holidayTitle;
    }

    /**
     * {@see getmailAnnouncFlag}
     * @return mailAnnounceFlag
     */
    public Short getMailAnnounceFlag() {
        return mailAnnounceFlag;
    }

    /**
     * {@see set mailAnnounceFlag}
     * @param mailAnnounceFlag
     */
    public void setMailAnnounceFlag(Short mailAnnounceFlag) {
        this.mailAnnounceFlag = mailAnnounceFlag;
    }

    /**
     * {@see getmailholidayEnddate}
     * @return mail holiday end date
     */
    public Date getMailHolidayEndDate() {
        // Parses the stored string on each call, so every call yields a new Date and the result
        // depends on the string's format.
        return IchibaDateUtils.parse(mailHolidayEndDate);
    }

    /**
     * {@see set mailHolidayEndDate}
     * @param mailHolidayEndDate put mailHoliday date
     */
    public void setMailHolidayEndDate(Date mailHolidayEndDate) {
        // Stores the formatted string, not the Date, so later changes to the passed Date do not
        // reach this model.
        this.mailHolidayEndDate = IchibaDateUtils.format(mailHolidayEndDate);
    }

    /**
     * {@see getmail Holiday Message}
     * @return mail holiday message
     */
    public String getMailHolidayMsg() {
        return mailHolidayMsg;
    }

    /**
     * {@see set mail Holiday Message}
     * @param mailHolidayMsg put mail holiday message
     */
    public void setMailHolidayMsg(String mailHolidayMsg) {
        this.mailHolidayMsg = mailHolidayMsg;
    }

    /**
     * {@see getmail holiday start date}
     * @return mail holiday start date
     */
    public Date getMailHolidayStartDate() {
        // Parsed on every call in the same way as the end date.
        return IchibaDateUtils.parse(mailHolidayStartDate);
    }

    /**
     * {@see set mail holiday start date}
     * @param mailHolidayStartDate put mail Holiday start date
     */
    public void setMailHolidayStartDate(Date mailHolidayStartDate) {
        // Kept as a formatted string, like the other holiday dates.
        this.mailHolidayStartDate = IchibaDateUtils.format(mailHolidayStartDate);
    }

    /**
     * {@see get web holiday end date}
     * @return web Holiday End Date
     */
    public Date getWebHolidayEndDate() {
        // Web holiday dates are converted with the same utility as the mail holiday dates.
        return IchibaDateUtils.parse(webHolidayEndDate);
    }

    /**
     * {@see set web holiday end date}
     * @param webHolidayEndDate
     */
    public void setWebHolidayEndDate(Date webHolidayEndDate) {
        this.webHolidayEndDate = IchibaDateUtils.format(webHolidayEndDate);
    }

    /**
     * {@see get web holiday Message}
     * @return web holiday message
     */
    public String getWebHolidayMsg() {
        return webHolidayMsg;
    }

    /**
     * {@see set web holiday message}
     * @param webHolidayMsg
     */
    public void setWebHolidayMsg(String webHolidayMsg) {
        this.webHolidayMsg = webHolidayMsg;
    }



    /**
     * {@see get web Holiday Start date}
     * @return web holiday start date
     */
    public Date getWebHolidayStartDate() {
        // Parsed from the raw JSON string on each call.
        return IchibaDateUtils.parse(webHolidayStartDate);
    }

    /**
     * {@see set web holiday start date}
     * @param webHolidayStartDate
     */
    public void setWebHolidayStartDate(Date webHolidayStartDate) {
        this.webHolidayStartDate = IchibaDateUtils.format(webHolidayStartDate);
    }
}
