package com.hd.backgroundwallpapers.backgrounds3d.wallpaper.bestwallpaper;

import static org.junit.Assert.*;

import org.junit.Test;

public class AdRuleTest {

    @Test
    public void parsesAValidRule() {
        AdRule rule = new AdRule(" 3, 2 ,10,500, 4,7, AdMob ,ca-app/1 ");
        assertArrayEquals(new long[] {3, 2, 10, 500, 4, 7}, new long[] {rule.priority, rule.minLoads, rule.maxShows, rule.startValue, rule.interval, rule.limit});
        assertEquals("admob", rule.network);
        assertEquals("ca-app/1", rule.adUnitId);
    }

    @Test
    public void rejectsTooFewOrNonNumericFields() {
        for (String text : new String[] {"", "3,2,10,500,4,7,admob", "3,x,10,500,4,7,admob,unit"}) {
            AdRule rule = new AdRule(text);
            assertEquals(0, rule.priority);
            assertEquals(0, rule.interval);
            assertEquals("", rule.network);
        }
    }

    @Test
    public void raisesAnIntervalBelowOneToOne() {
        assertEquals(1, new AdRule("3,2,10,500,0,7,admob,unit").interval);
    }
}
