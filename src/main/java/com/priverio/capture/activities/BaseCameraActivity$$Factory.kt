/*
 * Builds BaseCameraActivity instances for a Toothpick scope: it constructs the activity with no
 * arguments, then fills its fields through the paired member injector within the same scope.
 */
package com.priverio.capture.activities

import toothpick.Factory
import toothpick.MemberInjector
import toothpick.Scope

class `BaseCameraActivity$$Factory` : Factory<BaseCameraActivity> {
    private val memberInjector: MemberInjector<BaseCameraActivity> = `BaseCameraActivity$$MemberInjector`()
    override fun createInstance(scope: Scope): BaseCameraActivity {
        val targetScope = getTargetScope(scope)
        val baseCameraActivity = BaseCameraActivity()
        memberInjector.inject(baseCameraActivity, targetScope)
        return baseCameraActivity
    }

    /**
     * Returns the caller's scope unchanged, as no scope annotation ties the activity to another
     * scope.
     */
    override fun getTargetScope(scope: Scope) = scope

    /**
     * Both flags are false, so each createInstance call yields a new activity rather than one the
     * scope keeps.
     */
    override fun hasScopeAnnotation() = false

    override fun hasProvidesSingletonInScopeAnnotation() = false
}
