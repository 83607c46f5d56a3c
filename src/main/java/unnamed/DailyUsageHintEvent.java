package unnamed;

/**
 * Posted to the top activity when the daily usage tracker's hint is due.
 */
public class DailyUsageHintEvent {
}
