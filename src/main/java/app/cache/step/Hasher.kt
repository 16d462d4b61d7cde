package app.cache.step

import common.ExternalHolder.ExternalEmitter
import common.prefs.SpUtil

class Hasher : AgreementStore<Any?>
{
    var bucket: SpUtil.Bucket? = null
    var children: Array<AgreementStore<*>>? = null

    /**
     * Returns null without reading bucket or children; both may stay null.
     */
    override fun visit(modules: AppModules, emitter: ExternalEmitter): Any? = null
}
