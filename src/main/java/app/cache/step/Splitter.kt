package app.cache.step

import common.ExternalHolder.ExternalEmitter

class Splitter : AgreementStore<Any?>
{
    /**
     * Always yields null; modules and emitter are not read here.
     */
    override fun visit(modules: AppModules, emitter: ExternalEmitter): Any? = null
}
