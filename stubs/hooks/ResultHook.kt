// Stand-in name (R8-merged) for a library callback type with no members the code calls.
package hooks

interface ResultHook
