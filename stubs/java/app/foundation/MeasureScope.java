// Stand-in for Compose UI's MeasureScope (foundation side); nothing is measured.
package app.foundation;

public class MeasureScope {
}
