/*
 * Places a measured item inside its container at the offset that the host's offset function
 * computes from the leftover space and the layout direction.
 */
package unnamed;

public final class OffsetUpdater implements StateListener {

    public final OffsetHost host;
    public final int containerWidth;
    public final MeasuredItem placeable;
    public final int containerHeight;
    public final PlayerController measureScope;

    public OffsetUpdater(OffsetHost host, int containerWidth, MeasuredItem placeable, int containerHeight, PlayerController measureScope) {
        this.host = host;
        this.containerWidth = containerWidth;
        this.placeable = placeable;
        this.containerHeight = containerHeight;
        this.measureScope = measureScope;
    }

    @Override
    public final Object invoke(Object state) {
        PlacementContext placementScope = (PlacementContext)state;
        TwoArgFunction offsetFunction = this.host.offsetFunction;
        MeasuredItem placeable = this.placeable;
        // Free space is negative when the item is larger than the container. Example: width 100
        // with item 60 gives 40, and height 50 with item 30 gives 20, so the packed value is (40
        // << 32) | 20. The mask stops a negative height difference from filling the width half
        // with sign bits.
        long freeWidth = (long)(this.containerWidth - placeable.width);
        // Pack the free space as width in the high 32 bits and height in the low 32 bits
        long freeSpace = (freeWidth << 32) | ((long)(this.containerHeight - placeable.height) & 0xFFFFFFFFL);
        PackedOffset result = (PackedOffset)offsetFunction.invoke(new PackedSize(freeSpace), this.measureScope.getLayoutDirection());
        PlacementContext.placeAt(placementScope, placeable, result.packedValue);
        // The placement is a side effect, so the listener returns the shared empty result.
        return EmptyResult.INSTANCE;
    }
}
