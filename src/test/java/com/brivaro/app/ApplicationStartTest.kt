package com.brivaro.app

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.error.InstanceCreationException
import org.koin.core.error.NoParameterFoundException

@RunWith(AndroidJUnit4::class)
class ApplicationStartTest {

    @OptIn(KoinInternalApi::class)
    @Test
    fun applicationStartsKoinAndEveryDefinitionResolves() {
        assertTrue(ApplicationProvider.getApplicationContext<Application>() is BrivaroApplication)
        val koin = GlobalContext.get()
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        // Every definition of every loaded module builds: a missing dependency throws here.
        // A definition that takes its caller's parameters is built by that caller.
        definitions.forEach {
            try { koin.get<Any>(it.primaryType, it.qualifier) } catch (e: InstanceCreationException) {
                if (e.cause !is NoParameterFoundException) throw e
            }
        }
        appModules.forEach { module -> assertTrue(module.isLoaded) }
    }
}
