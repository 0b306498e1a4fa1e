/*
 * Gson model for the iss-now.json reply, holding a message string, a nested IssPosition and a
 * timestamp, each filled from the JSON key in its annotation. Every field is an object type, so a
 * key missing from the reply leaves its field null.
 */
package iss;

import com.google.gson.annotations.SerializedName;

public class IssResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("iss_position")
    private IssPosition issPosition;

    @SerializedName("timestamp")
    private Integer timestamp;

    public IssPosition getIssPosition() {
        return issPosition;
    }

    public String getMessage() {
        return message;
    }

    public Integer getTimestamp() {
        return timestamp;
    }

    public void setIssPosition(IssPosition issPosition) {
        this.issPosition = issPosition;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTimestamp(Integer timestamp) {
        this.timestamp = timestamp;
    }
}
