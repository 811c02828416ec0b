package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.common.StringUtils;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void urlRules() {
        assertTrue(DeviceIdProvider.isUrl("example.com"));
        assertTrue(DeviceIdProvider.isUrl("https://www.example.com/a?b=c"));
        assertFalse(DeviceIdProvider.isUrl("funny cat videos"));
        assertFalse(DeviceIdProvider.isUrl("cats"));
        assertEquals("https://www.google.com/search?q=", UrlFilters.getSearchUrl(0));
        assertEquals("https://duckduckgo.com/?q=", UrlFilters.getSearchUrl(3));
        assertEquals(UrlFilters.getSearchUrl(0), UrlFilters.getSearchUrl(9));
        assertEquals("http://example.com", StringUtils.concat("http://", "example.com"));
    }

    @Test
    public void formatRules() {
        assertEquals("512 B", FormatUtils.formatSize(512, false));
        assertEquals("1.5 KiB", FormatUtils.formatSize(1536, false));
        assertEquals("2.0 MB", FormatUtils.formatSize(2_000_000, true));
        assertEquals("1:05", FormatUtils.formatDuration("65000"));
        assertEquals("1:02:03", FormatUtils.formatDuration("3723000"));
        assertEquals("", FormatUtils.formatDuration(null));
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        assertEquals("02 Jan 1970, 00:00", FormatUtils.formatDate(86_400_000L));
    }
}
