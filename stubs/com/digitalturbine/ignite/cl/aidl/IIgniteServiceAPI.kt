// Stand-in for Digital Turbine Ignite's service AIDL interface (com.digitalturbine.ignite.cl.aidl),
// which the registry here does not serve. Only the type is named by the callers
// (ignite/connection/*); no Ignite service exists here, so no connection ever hands one out.
package com.digitalturbine.ignite.cl.aidl

import android.os.IInterface

/**
 * Declares no service calls, only the type.
 */
interface IIgniteServiceAPI : IInterface
