/*
 * Exception carrying the herd-defaults message built from Res2.StringKeys.
 */
package net.zalvitro.herdname

import net.zalvitro.ResourceException
import net.zalvitro.resources.AppStrings
import net.zalvitro.resources.Res2

class HerdDefaults: ResourceException( AppStrings.herdDefaultsMessage( Res2.StringKeys ) )
