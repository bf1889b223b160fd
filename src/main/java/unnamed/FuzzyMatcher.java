package unnamed;

import java.text.Normalizer;
import java.util.Locale;

/** Scores how well a query matches a name, from 0 (no match) to 1 (the name contains the query). */
public final class FuzzyMatcher {
    private FuzzyMatcher() {
    }

    /** Lower case, without accents or spaces, so "Café Bar" matches "cafebar". */
    public static String prepareTarget(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}|\\s", "").toLowerCase(Locale.ROOT);
    }

    public static String prepareQuery(String text) {
        return prepareTarget(text);
    }

    /** 1 when the target contains the query; else the share of the target's letters that are the query's letters in order: "clk" in "clock" gives 3 / 5. */
    public static float score(String target, String query) {
        if (query.isEmpty() || target.isEmpty()) return 0f;
        if (target.contains(query)) return 1f;
        int found = 0;
        for (int i = 0; i < target.length() && found < query.length(); i++) {
            if (target.charAt(i) == query.charAt(found)) found++;
        }
        return found < query.length() ? 0f : (float) found / target.length();
    }
}
