/*
 * Ignores page scroll callbacks: both PageListener overrides have empty bodies.
 */
package unnamed;

public final class NoOpPageListener extends PageListener {

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}
