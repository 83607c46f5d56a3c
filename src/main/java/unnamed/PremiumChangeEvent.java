package unnamed;

/**
 * Posted when the premium mode flag has been stored anew.
 */
public class PremiumChangeEvent {
}
