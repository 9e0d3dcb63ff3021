// Stand-in for the Compose runtime's Applier (type only; the renderer builds its tree itself).
package app.compose

interface Applier
