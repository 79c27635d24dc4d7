/*
 * Declares two audience specifiers whose name values key the audience maps built in RakutenEnv,
 * with toString giving a readable label.
 */
@file:OptIn(r10.one.auth.annotations.InternalIdSdkApi::class, r10.one.auth.telemetry.InternalApi::class)

package r10.one.auth.environment

/**
 * This object defines the supported audience specifiers.
 */
public object RakutenAudiences {
    public object ApiCatalogue : AudienceSpecifier {
        override fun toString(): String = "API Catalogue"
        override val name: String = "apic"
    }
    public object ApiCatalogueForRAE : AudienceSpecifier {
        override fun toString(): String = "API Catalogue for RAE (apic_idsdk)"
        /**
         * RakutenEnvironment.audience looks up this name; an environment whose map lacks it throws
         * instead of returning a configuration.
         */
        override val name: String = "apic_idsdk"
    }
}
