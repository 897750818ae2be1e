/*
 * Publishes null to host.frames, replacing the replayed layout for later collectors.
 */
package app.framelayout

suspend fun emitNull(host: ConsentManager) {
    host.frames.emit(null)
}
