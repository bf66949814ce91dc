/*
 * Applies compound interest to a player's stored money and experience, counted in played seconds.
 * The config values are read once when an instance is built, so reloadInterest must replace the
 * shared instance after the config changes. addInterest compares play time with the player's
 * stored count time and pays one period per loop pass, moving the count time on by one period each
 * time. timeUntilInterest and the two preview getters turn the same state into display strings.
 */
package net.mivania.pcbank.utils;

import net.mivania.pcbank.PCbank;
import net.mivania.pcbank.database.Database;
import net.mivania.pcbank.database.Sql;

import org.bukkit.Statistic;
import org.bukkit.entity.Player;

public class Interest {

    /**
     * Fields are initialised in declaration order, so pcbank must come before the config reads. db
     * is captured at construction, so the database must already be loaded when this class is first
     * used.
     */
    private final PCbank pcbank = PCbank.getPlugin(PCbank.class);
    private final Database db = Sql.getDb();

    private final int interestTime = pcbank.getConfig().getInt("Interest.InterestTime");
    private final double interestRate = pcbank.getConfig().getDouble("Interest.InterestRate");
    private final boolean isAllowOver = pcbank.getConfig().getBoolean("Interest.AllowOver");

    /**
     * Built when the class is first touched, and replaced by reloadInterest.
     */
    static Interest interest = new Interest();

    public static Interest gc() {
        return interest;
    }

    public static void reloadInterest() {
        interest = new Interest();
    }

    public void addInterest(Player player) {
        double estMoney;
        int estExp;
        // PLAY_ONE_MINUTE counts game ticks; dividing by 20 gives seconds, the unit InterestTime
        // is compared in.
        long playTime = player.getStatistic(Statistic.PLAY_ONE_MINUTE) / 20;

        // A count time of 0 or less (a new player, or after the period was changed) is set to the
        // current play time, so no earlier play time earns interest.
        if (db.CountTime(player) <= 0) {
            db.setCountTime(player, playTime);
        }

        while (true) {
            // Example: period 3600, play time 10000, count time 2000. The first pass pays and
            // moves the count to 5600, the second pays and moves it to 9200, and the remaining 800
            // seconds stop the loop.
            if (playTime - db.CountTime(player) >= interestTime) {
                estMoney = db.Money(player) * (1 + interestRate);
                // The int cast truncates: 10 points at a rate of 0.05 gives 10.5, stored as 10.
                estExp = (int) (db.Xp(player) * (1 + interestRate));

                if (estMoney >= PCbankUtils.MLimit(player) || estExp >= PCbankUtils.XLimit(player)) {
                    // Without AllowOver, whichever balance would reach its limit is raised to the
                    // limit (a balance already above it is kept), the other gets nothing for this
                    // period, and the loop stops. Because the count time moves only one period,
                    // the remaining due periods are applied on later calls.
                    if (!isAllowOver) {
                        if (estMoney >= PCbankUtils.MLimit(player)) {
                            db.setMoney(player, Math.max(PCbankUtils.MLimit(player), db.Money(player)));
                        }

                        if (estExp >= PCbankUtils.XLimit(player)) {
                            db.setXp(player, Math.max(PCbankUtils.XLimit(player), db.Xp(player)));
                        }

                        db.setCountTime(player, db.CountTime(player) + interestTime);
                        break;
                    }
                }

                db.setMoney(player, estMoney);
                db.setXp(player, estExp);
                db.setCountTime(player, db.CountTime(player) + interestTime);
            } else {
                break;
            }
        }
    }

    public String timeUntilInterest(Player player) {
        long playTime = player.getStatistic(Statistic.PLAY_ONE_MINUTE) / 20;
        // Returns the seconds left, which is count time plus period minus play time. For example
        // 9200 + 3600 - 10000 = 2800. The value is negative once a period is due but not yet paid.
        return PCbankUtils.BTime((playTime - db.CountTime(player) - interestTime) * -1);
    }

    /**
     * Previews the next money payment. Without AllowOver, a balance above the limit shows 0 and a
     * balance that would reach the limit shows the gap. For example, limit 1000, money 960 and
     * rate 0.05 give 1008, so the preview is 40.
     */
    public String getMInterest(Player player) {
        if (!isAllowOver) {
            if (PCbankUtils.MLimit(player) - db.Money(player) < 0) {
                return PCbankUtils.BInfoDou(0);
            } else if (db.Money(player) * (1 + interestRate) >= PCbankUtils.MLimit(player)) {
                return PCbankUtils.BInfoDou(PCbankUtils.MLimit(player) - db.Money(player));
            }
        }
        return PCbankUtils.BInfoDou(db.Money(player) * interestRate);
    }

    /**
     * Same preview for experience, using the same truncating int cast as addInterest so the shown
     * value matches what is paid.
     */
    public String getXInterest(Player player) {
        if (!isAllowOver) {
            if (PCbankUtils.XLimit(player) - db.Xp(player) <= 0) {
                return PCbankUtils.BInfoInt(0);
            } else if ((int) (db.Xp(player) * (1 + interestRate)) >= PCbankUtils.XLimit(player)) {
                return PCbankUtils.BInfoInt(PCbankUtils.XLimit(player) - db.Xp(player));
            }
        }
        return PCbankUtils.BInfoInt((int) (db.Xp(player) * interestRate));
    }
}
