package sportdata;

/**
 * Marks the holder of a LoadTask picture download (any mode but 0).
 */
public interface NewsRequestTag {
}
