package app.cache.step

import common.ExternalHolder.ExternalEmitter
import common.prefs.SpUtil

class Scanner : AgreementStore<Any?>
{
    var record: SpUtil.Record? = null
    var children: Array<AgreementStore<*>>? = null

    /**
     * Returns null without reading record or children; both start as null.
     */
    override fun visit(modules: AppModules, emitter: ExternalEmitter): Any? = null
}
