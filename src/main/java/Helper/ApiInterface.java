/*
 * Declares Retrofit GET calls for three endpoints: a field collection import, a daily summary for
 * a given date, and a cash book report. The first two send the user id and password as query
 * parameters. The cash book call sends organization, outlet, language and credentials as HTTP
 * headers, and the account and date range as query parameters.
 */
package Helper;

import com.renritec.ifapro.model.DailySummaryResponse;
import com.renritec.ifapro.model.RepCashBookResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface ApiInterface {
  @GET("FieldCollectionListForAndroid")
  public Call<ImportData> importData(@Query("user_Id") String user_Id, @Query("user_Pass") String user_Pass);

  @GET("GetDailySummaryReportForAndroid")
  Call<DailySummaryResponse> GetDailySummaryReportForAndroid(@Query("user_Id") String user_Id,
                                                             @Query("user_Pass") String user_Pass, @Query("CurrentDate") String CurrentDate);

  @GET("CashBookReportForApp_lang")
  Call<RepCashBookResponse> CashBookReportForApp_lang(@Header("OrganizationId") String OrganizationId,
                                                      @Header("Outlet_id") String Outlet_id, @Header("SelectedLanguage") String SelectedLanguage,
                                                      @Header("userName") String userName, @Header("password") String password,
                                                      @Query("account_id") String account_id,
                                                      @Query("FromDate") String FromDate, @Query("ToDate") String ToDate);
}
