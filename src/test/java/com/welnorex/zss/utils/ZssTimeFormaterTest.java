/*
 * Checks ZssTimeFormater's static helpers against the live system clock. Each test builds an input
 * a known span before or after now, as a "yyyy-MM-dd HH:mm:ss" string or as Unix seconds, and
 * compares the result with the Chinese "ago" phrase or formatted date it should give. Spans carry
 * a few seconds of slack, or a 2000 ms tolerance, because the clock moves between building an
 * input and the helper reading it.
 */
package com.welnorex.zss.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.welnorex.julang.AppTest;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** ZssTimeFormater's date helpers give the dates they name. */
public class ZssTimeFormaterTest extends AppTest {

    @Test
    public void calculateTimeSaysHowLongAgo() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        // The extra 5000 ms keeps each input safely past its boundary, because formatting drops
        // the milliseconds and the clock runs on during the call. For example, now minus 7,205,000
        // ms is 2 h 0 min 5 s ago, and the expected phrase is "2小时前".
        assertEquals("2小时前", ZssTimeFormater.CalculateTime(format.format(new Date(now - 2 * 3600_000L - 5000))));
        assertEquals("3天前", ZssTimeFormater.CalculateTime(format.format(new Date(now - 3 * 86400_000L - 5000))));
        assertEquals("刚刚", ZssTimeFormater.CalculateTime(format.format(new Date(now - 5000))));
    }

    @Test
    public void nowAndDaysBackAreThoseDates() {
        Date now = ZssTimeFormater.getNowDate();
        assertNotNull(now);
        // getNowDate and getLastDate are compared with the clock within 2000 ms, since they read
        // it at a slightly different moment than the test does.
        assertTrue(Math.abs(System.currentTimeMillis() - now.getTime()) < 2000);
        long twoDaysAgo = System.currentTimeMillis() - 2 * 86400_000L;
        assertTrue(Math.abs(ZssTimeFormater.getLastDate(2).getTime() - twoDaysAgo) < 2000);
    }

    @Test
    public void tenSecondsAgoIsSaidAsSecondsAgo() {
        // The helpers take Unix seconds as a string, so milliseconds are divided by 1000 before
        // the 10 seconds are subtracted.
        long tenSecondsAgo = System.currentTimeMillis() / 1000 - 10;
        assertEquals("10秒前", ZssTimeFormater.getInterval(String.valueOf(tenSecondsAgo)));
        // Adding 999 before dividing rounds the current second up. For example, 1700000000001 ms
        // gives 1700000001 s, and 1699999991 after subtracting 10.
        long tenSecondsBeforeNowRoundedUp = (System.currentTimeMillis() + 999) / 1000 - 10;
        assertEquals("10秒前", ZssTimeFormater.getInterval2(String.valueOf(tenSecondsBeforeNowRoundedUp)));
    }

    @Test
    public void aSpanOfADayOrMoreShowsItsStartDate() {
        // The expected text is formatted in the default time zone from the span's first timestamp.
        // 1700200000 − 1700000000 = 200000 s, which is about 2.3 days.
        String expected = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1700000000L * 1000));
        assertEquals(expected, ZssTimeFormater.getminTime("1700000000", "1700200000"));
    }

    @Test
    public void anIntervalOutsideTheAgoRangeShowsTheTimestampsDate() {
        // This timestamp is an hour in the future, so no "ago" phrase applies, and the test
        // expects the plain date.
        long inAnHour = System.currentTimeMillis() / 1000 + 3600;
        String expected = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(inAnHour * 1000));
        assertEquals(expected, ZssTimeFormater.getInterval(String.valueOf(inAnHour)));
    }
}
