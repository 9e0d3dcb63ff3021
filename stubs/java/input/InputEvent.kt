// Stand-in for Compose UI's input (key/pointer) event type.
package input

open class InputEvent
