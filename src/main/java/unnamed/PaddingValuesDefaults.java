/*
 * Gives a PaddingSet for a baseline, always paired with the top placement. When both match the
 * defaults, the shared default set is returned; otherwise one set is remembered in the composer
 * and rebuilt only on a forced change or a detected baseline change.
 */
package unnamed;

public abstract class PaddingValuesDefaults {
    public static final PaddingSet defaultPaddingValues = new PaddingSet(Baselines.DEFAULT, Placements.start);

    public static final PaddingSet rememberPaddingValues(Baseline baseline, ComposeRecorder composer, int changed) {
        Placement placement = Placements.top;
        if (baseline.equals(Baselines.DEFAULT) && placement.equals(Placements.start)) {
            // Each path opens its own keyed group, so the composer can tell the two paths apart
            // between compositions.
            composer.startGroup(-1073830487);
            composer.endGroup(false);
            return defaultPaddingValues;
        }
        composer.startGroup(-1073779616);
        // (changed & 6) == 4 forces a rebuild. composer.changed is consulted only when
        // ((changed & 14) ^ 6) > 4.
        boolean rebuild = (((changed & 14) ^ 6) > 4 && composer.changed(baseline)) || (changed & 6) == 4;
        Object remembered = composer.rememberedValue();
        // A new set is built on a forced rebuild or when nothing has been remembered yet, then
        // stored for later compositions.
        if (rebuild || remembered == ComposerState.EMPTY) {
            remembered = new PaddingSet(baseline, placement);
            composer.updateRememberedValue(remembered);
        }
        PaddingSet paddingValues = (PaddingSet) remembered;
        composer.endGroup(false);
        return paddingValues;
    }
}
