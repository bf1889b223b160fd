package unnamed;

/**
 * Places the measured item at the offset that the host's function computes from the free space and
 * the layout direction.
 */
public final class OffsetUpdater implements StateListener {

    public final OffsetHost host;
    public final int containerWidth;
    public final MeasuredItem point;
    public final int containerHeight;
    public final PlayerController view;

    public OffsetUpdater(OffsetHost host, int containerWidth, MeasuredItem point, int containerHeight, PlayerController controller) {
        this.host = host;
        this.containerWidth = containerWidth;
        this.point = point;
        this.containerHeight = containerHeight;
        this.view = controller;
    }

    @Override
    public final Object invoke(Object state) {
        PlacementContext clientNode = (PlacementContext)state;
        TwoArgFunction offsetFunction = this.host.offsetFunction;
        MeasuredItem point = this.point;
        // The height half is masked so a negative value cannot sign-extend into the width bits.
        // Free space of 100 by -20 packs as 0x00000064FFFFFFEC.
        long minCoordinate = (long)(this.containerWidth - point.width);
        // Pack the free space as width in the high 32 bits and height in the low 32 bits
        long newX = (minCoordinate << 32) | ((long)(this.containerHeight - point.height) & 0xFFFFFFFFL);
        PackedOffset result = (PackedOffset)offsetFunction.invoke(new PackedSize(newX), this.view.getLayoutDirection());
        PlacementContext.placeAt(clientNode, point, result.packedValue);
        return EmptyResult.INSTANCE;
    }
}
