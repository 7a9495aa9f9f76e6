// Stand-in for Taboola's text helper: a key with surrounding blanks removed ("" for null).
package unnamed;

public final class TextNormalizer {
    private TextNormalizer() {
    }

    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}
