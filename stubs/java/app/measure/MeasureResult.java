// Stand-in for the measure result a row/column placement reads its density from.
package app.measure;

public class MeasureResult {
    public app.unit.Density density = new app.unit.Density();
}
