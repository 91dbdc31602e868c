// Stand-in for MPAndroidChart's Description: only the enabled flag is kept.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
