package app.cache.step

import common.ExternalHolder.ExternalEmitter
import common.prefs.SpUtil

class Walker : AgreementStore<Any?>
{
    var entry: SpUtil.Entry? = null
    var children: Array<AgreementStore<*>>? = null

    /**
     * Returns null without reading entry or children, so both may remain null.
     */
    override fun visit(modules: AppModules, emitter: ExternalEmitter): Any? = null
}
