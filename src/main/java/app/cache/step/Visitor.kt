package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Visitor : AgreementStore<Any?>
{
    /**
     * Always returns null; neither modules nor emitter is read.
     */
    override fun visit(modules: AppModules, emitter: ExternalEmitter): Any? = null
}
