// Stand-in for a Compose runtime map entry type (FunctionDispatch kind 11 only casts to it).
package model

class Entry
