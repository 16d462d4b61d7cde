package app.cache.step

import common.ExternalHolder.ExternalEmitter
import common.prefs.SpUtil

class Indexer : AgreementStore<Any?>
{
    var slot: SpUtil.Slot? = null
    var children: Array<AgreementStore<*>>? = null

    /**
     * Returns null without reading slot or children; both default to null.
     */
    override fun visit(modules: AppModules, emitter: ExternalEmitter): Any? = null
}
