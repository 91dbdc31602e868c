// Stand-in for MPAndroidChart's XAxis: only the enabled flag is kept.
package com.github.mikephil.charting.components;

public class XAxis extends ComponentBase {
}
