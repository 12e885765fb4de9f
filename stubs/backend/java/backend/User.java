// Stand-in for the app's server (stubs/backend): one user account, sent as the UserModle result.
package backend;

import java.time.LocalDate;

/**
 * The public fields are the JSON keys the app reads; tests may set them (isVip, energyValue, …).
 * Numbers the app parses with Integer.valueOf (goldCoin, energyValue) stay whole-number strings.
 */
public class User {
    public String id;
    public String phone;
    public String nikename;
    public String avatar = "";
    public String openId = "";
    public String wxName = "";
    public String aliNum = "";
    public String aliName = "";
    public int level = 1;
    public int isVip;
    public int askTotal;
    public int todayAskNum;
    public int todayAskRightNum;
    public String balance = "0";
    public String goldCoin = "0";
    public String energyValue = "0";
    public String getAwardTotal = "0";
    public String vipTime;

    transient String password;
    /** The day the daily counters belong to. */
    transient LocalDate day = LocalDate.now();
}
