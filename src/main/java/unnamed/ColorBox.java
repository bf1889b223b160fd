/*
 * Tracks an inclusive range start..end of the quantizer's color array and caches each channel's
 * min and max plus the pixel population of that range. updateBounds recomputes all of these from
 * source.colors and source.histogram, so call it again after changing end. getVolume reads the
 * cached bounds.
 */
package unnamed;

public final class ColorBox {
    public int maxB;
    public int population;
    public final ColorQuantizer source;
    public int end;
    public int maxG;
    public int minG;
    public int minR;
    public int minB;
    public final int start;
    public int maxR;


    public ColorBox(ColorQuantizer source, int start, int end) {
        this.source = source;
        this.start = start;
        this.end = end;
        updateBounds();
    }

    public final void updateBounds() {
        int[] colors = (int[]) source.colors;
        int[] histogram = (int[]) source.histogram;
        int newMinR = Integer.MAX_VALUE;
        int newMaxG = Integer.MIN_VALUE;
        int newMaxB = Integer.MIN_VALUE;
        int count = 0;
        int newMinG = Integer.MAX_VALUE;
        int newMinB = Integer.MAX_VALUE;
        int newMaxR = Integer.MIN_VALUE;
        // Colors are 15-bit values with red in bits 10-14, and each histogram entry counts the
        // pixels of that color. An empty range (start > end) leaves the min and max sentinels in
        // place and sets population to 0.
        for (int i = start; i <= end; ++i) {
            int color = colors[i];
            count += histogram[color];
            // Each color channel takes 5 bits
            int r = color >> 10 & 0x1F;
            int g = color >> 5 & 0x1F;
            int b = color & 0x1F;
            if (r > newMaxR) {
                newMaxR = r;
            }
            if (r < newMinR) {
                newMinR = r;
            }
            if (g > newMaxG) {
                newMaxG = g;
            }
            if (g < newMinG) {
                newMinG = g;
            }
            if (b > newMaxB) {
                newMaxB = b;
            }
            if (b < newMinB) {
                newMinB = b;
            }
        }
        this.minR = newMinR;
        this.maxR = newMaxR;
        this.minG = newMinG;
        this.maxG = newMaxG;
        this.minB = newMinB;
        this.maxB = newMaxB;
        this.population = count;
    }

    /**
     * Counts the grid cells in the box, inclusive at both ends: red 2..5, green 0..0 and blue
     * 10..11 give 4 * 1 * 2 = 8.
     */
    public final int getVolume() {
        return (maxR - minR + 1) * (maxG - minG + 1) * (maxB - minB + 1);
    }
}
