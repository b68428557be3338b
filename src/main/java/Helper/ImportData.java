package Helper;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the field collection list as Retrofit reads it.
 */
public class ImportData {
    @SerializedName("account_id")
    private String accountId;

    public String getAccountId() {
        return accountId;
    }
}
