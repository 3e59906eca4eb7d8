package isoparser;

import java.util.Date;

public class DateConverter {
    // Seconds between the MP4 time base (00:00:00 on the 1st of January 1904) and
    // the beginning of the epoch (00:00:00 on the 1st of January 1970).
    private static final long GREGORIAN_TO_EPOCH = 2082844800L;

    /**
     * 将时间转为MP4时间
     */
    public static long toMp4Time(Date date) {
        // Sub-second precision is dropped. The Unix epoch (0 ms) maps to 2082844800.
        return date.getTime() / 1000 + GREGORIAN_TO_EPOCH;
    }

    /**
     * 将MP4时间转为Date
     */
    public static Date fromMp4Time(long mp4Time) {
        // This is the inverse of toMp4Time. 2082844800 maps back to 0 ms.
        return new Date((mp4Time - GREGORIAN_TO_EPOCH) * 1000);
    }
}
