/*
 * Lists when images get compressed: never, on Wi-Fi, on cellular, or always.
 */
package unnamed;

public enum ImageCompressionOccasion {
    ImageCompressionOccasionNever,
    ImageCompressionOccasionWiFi,
    ImageCompressionOccasionCellular,
    ImageCompressionOccasionAlways;
}
