/*
 * Gson model for the summary block of a satellite reply: a category string, a satellite count and
 * a transactions count, each mapped by JSON key.
 */
package satellite;

import com.google.gson.annotations.SerializedName;

public class SatelliteInfo {

    @SerializedName("satcount")
    private int satcount;

    @SerializedName("category")
    private String category;

    @SerializedName("transactionscount")
    private int transactionscount;

    public String getCategory() {
        return category;
    }

    public int getSatcount() {
        return satcount;
    }

    public int getTransactionscount() {
        return transactionscount;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSatcount(int satcount) {
        this.satcount = satcount;
    }

    public void setTransactionscount(int transactionscount) {
        this.transactionscount = transactionscount;
    }
}
