// Stand-in for Compose UI's Alignment companion as ListMapper names it.
package ui;

public final class Alignments {
    public static final HorizontalAlignment centerHorizontally = new HorizontalAlignment("CenterHorizontally");
    public static final Object center = q0.a_2.j;
}
