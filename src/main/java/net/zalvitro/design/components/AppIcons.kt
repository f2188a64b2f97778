@file:Suppress("DEPRECATION")

package net.zalvitro.design.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.automirrored.filled.ViewList
import androidx.compose.material.icons.filled.*
import androidx.compose.material.icons.outlined.ContentPaste
import androidx.compose.material.icons.outlined.ContentPasteGo
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

/** An icon handed on as vector or painter. */
class IconRef(val imageVector: ImageVector) {
    val icon: ImageVector get() = imageVector
    val vector: ImageVector get() = imageVector
    fun imageVector(): ImageVector = imageVector
    fun fill(): ImageVector = imageVector
    fun icon(): ImageVector = imageVector

    @Composable
    fun painter(): Painter = rememberVectorPainter(imageVector)
}

/** The app's icons, taken from Material's icon sets. */
object AppIcons {
    // Actions
    val add: ImageVector = Icons.Default.Add
    @get:JvmName("getAddUpper")
    val Add: ImageVector = Icons.Default.Add
    val addIcon: ImageVector = Icons.Default.Add
    val addMember: ImageVector = Icons.Default.PersonAdd
    val addParent: ImageVector = Icons.Default.PersonAdd
    val edit: ImageVector = Icons.Default.Edit
    val editIcon: ImageVector = Icons.Default.Edit
    val delete: ImageVector = Icons.Default.Delete
    val save: ImageVector = Icons.Default.Save
    val search: ImageVector = Icons.Default.Search
    val refresh: ImageVector = Icons.Default.Refresh
    @get:JvmName("getRefreshUpper")
    val Refresh: ImageVector = Icons.Default.Refresh
    val Clear: ImageVector = Icons.Default.Clear
    val check: ImageVector = Icons.Default.Check
    val checked: ImageVector = Icons.Default.CheckBox
    val unchecked: ImageVector = Icons.Default.CheckBoxOutlineBlank
    val Done: ImageVector = Icons.Default.Done
    val Ok: ImageVector = Icons.Default.CheckCircle
    val OK: ImageVector = Icons.Default.CheckCircle
    val okIcon: ImageVector = Icons.Default.CheckCircle
    val Validate: ImageVector = Icons.Default.Verified
    val Download: ImageVector = Icons.Default.Download
    val Import: ImageVector = Icons.Default.FileDownload
    val importData: ImageVector = Icons.Default.FileDownload
    val applyFilter: ImageVector = Icons.Default.FilterList
    val summarize: ImageVector = Icons.Default.Summarize
    val overflowMenu: ImageVector = Icons.Default.MoreVert
    val increaseDepth: ImageVector = Icons.Default.Add
    val newEventGroup: ImageVector = Icons.Default.PlaylistAdd
    val barcodeIcon: ImageVector = Icons.Default.QrCodeScanner
    val passwordIcon: ImageVector = Icons.Default.Password
    val certificateIcon: ImageVector = Icons.Default.WorkspacePremium
    val VaccinationCertificate: ImageVector = Icons.Default.Vaccines

    // Navigation
    val back: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @get:JvmName("getBackUpper")
    val Back: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    val menu: ImageVector = Icons.Default.Menu
    @get:JvmName("getMenuUpper")
    val Menu: ImageVector = Icons.Default.Menu
    val Chevron: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    val chevronRight: ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    val settings: ImageVector = Icons.Default.Settings
    val list: ImageVector = Icons.AutoMirrored.Filled.List
    val listBulleted: ImageVector = Icons.Default.FormatListBulleted

    // Status
    val info: ImageVector = Icons.Default.Info
    val alert: ImageVector = Icons.Default.Warning
    val warning: ImageVector = Icons.Default.Warning
    @get:JvmName("getWarningUpper")
    val Warning: ImageVector = Icons.Default.Warning
    val Error: ImageVector = Icons.Default.Error
    val Overdue: ImageVector = Icons.Default.Schedule
    val pendingActions: ImageVector = Icons.Default.PendingActions
    val Notifications: ImageVector = Icons.Default.Notifications
    val QuestionIcon: ImageVector = Icons.AutoMirrored.Filled.HelpOutline

    // Things
    val Herd: ImageVector = Icons.Default.Groups
    val herdStatus: ImageVector = Icons.Default.Archive
    val groups: ImageVector = Icons.Default.Groups
    val animal: ImageVector = Icons.Default.Pets
    val Animals: ImageVector = Icons.Default.Pets
    val FederationAnimals: ImageVector = Icons.Default.Pets
    val birth: ImageVector = Icons.Default.ChildCare
    val Inseminate: ImageVector = Icons.Default.Science
    val events: ImageVector = Icons.Default.Event
    val calendar: ImageVector = Icons.Default.CalendarMonth
    val tasks: ImageVector = Icons.Default.Checklist
    val profile: ImageVector = Icons.Default.AccountCircle
    val Person: ImageVector = Icons.Default.Person
    val contact: ImageVector = Icons.Default.Mail
    val videos: ImageVector = Icons.Default.VideoLibrary
    val VideoIcon: ImageVector = Icons.Default.PlayCircle
    val ChapterIcon: ImageVector = Icons.AutoMirrored.Filled.MenuBook
    val Location: ImageVector = Icons.Default.Place
    val LocationPin: ImageVector = Icons.Default.LocationOn
    val MyLocation: ImageVector = Icons.Default.MyLocation
    val Layers: ImageVector = Icons.Default.Layers

    fun warning(): ImageVector = warning
    fun edit(): ImageVector = edit
    fun back(): ImageVector = back
    fun backIcon(): ImageVector = back
    fun getBackIcon(): ImageVector = back
    fun birth(): ImageVector = birth
    fun refresh(): ImageVector = refresh
    fun search(): ImageVector = search
    fun menu(): ImageVector = menu
    fun drawerIcon(): ImageVector = menu
    fun upload(): ImageVector = Icons.Default.FileUpload
    fun separator(): ImageVector = Icons.Default.Remove
    fun selected(): ImageVector = Icons.Default.CheckCircle
    fun verified(): ImageVector = Icons.Default.Verified
    fun unverified(): ImageVector = Icons.Default.GppMaybe
    fun sortAscending(): ImageVector = Icons.Default.ArrowUpward
    fun sortDescending(): ImageVector = Icons.Default.ArrowDownward
    fun integration(): ImageVector = Icons.Default.Sync
    fun barCodeScanner(): ImageVector = barcodeIcon
    fun viewList(): ImageVector = Icons.AutoMirrored.Filled.ViewList
    fun version(): ImageVector = Icons.Default.Info
    fun userSettings(): ImageVector = Icons.Default.ManageAccounts
    fun successIcon(): ImageVector = Ok
    fun removeTag(): ImageVector = Icons.Default.LabelOff
    fun addTag(): ImageVector = Icons.Default.NewLabel
    fun otherModels(): ImageVector = Icons.Default.Category
    fun language(): ImageVector = Icons.Default.Language
    fun inputStartIcon(): ImageVector = Icons.Default.Search
    fun inputEndIcon(): ImageVector = Icons.Default.Clear
    fun incorrectDobIcon(): ImageVector = Icons.Default.EventBusy
    fun gtr(): ImageVector = Icons.Default.AccountBalance
    fun genericMale(): ImageVector = Icons.Default.Male
    fun genericFemale(): ImageVector = Icons.Default.Female
    fun genericAnimal(): ImageVector = Icons.Default.Pets
    fun frenchTattoo(): ImageVector = Icons.Default.Tag
    fun familyTreeIcon(): ImageVector = Icons.Default.AccountTree
    fun discrepancyIcon(): ImageVector = Icons.Default.CompareArrows
    fun country(): ImageVector = Icons.Default.Public
    fun associationPortal(): ImageVector = Icons.Default.Diversity3

    fun exploitationIcon(): IconRef = IconRef(Icons.Default.Agriculture)
    fun welcome(): IconRef = IconRef(Icons.Default.Agriculture)
    fun errorIcon(): IconRef = IconRef(Error)
    fun icon(): IconRef = IconRef(Icons.Default.Agriculture)
    fun logo(): IconRef = IconRef(Icons.Default.Agriculture)
    fun appLogo(): IconRef = appLogo
    val appLogo: IconRef = IconRef(Icons.Default.Agriculture)
    fun demo(): Demo = Demo

    object Demo {
        fun outlined(): IconRef = IconRef(Icons.Default.PlayCircle)
    }

    val WRITE: IconRef = IconRef(Icons.Default.Edit)
    val Stats: IconRef = IconRef(Icons.Default.BarChart)
    val Members: IconRef = IconRef(Icons.Default.Groups)
    val tag: IconRef = IconRef(Icons.Default.Label)
    val editMemberDialog: IconRef = IconRef(Icons.Default.ManageAccounts)

    object buttons {
        val edit: IconRef = IconRef(Icons.Default.Edit)
    }

    object brand {
        val logo: ImageVector = Icons.Default.Agriculture
    }

    object Documents {
        fun invoices(): ImageVector = Icons.Default.Receipt
    }

    object stats {
        val chart: ImageVector = Icons.Default.BarChart
        val image: ImageVector = Icons.Default.Insights
    }

    object user {
        val subscription: ImageVector = Icons.Default.CreditCard
        val createAccount: ImageVector = Icons.Default.PersonAdd
    }

    fun profile(): Profile = Profile

    object Profile {
        fun sync(): ImageVector = Icons.Default.Sync
        fun subscription(): ImageVector = Icons.Default.CreditCard
        fun signOut(): ImageVector = Icons.AutoMirrored.Filled.Logout
        fun avatar(): ImageVector = Icons.Default.AccountCircle
    }

    object farm {
        val exploitation: ImageVector = Icons.Default.Agriculture

        object tasks {
            val checklist: ImageVector = Icons.Default.Checklist
        }

        object herds {
            val herd: ImageVector = Icons.Default.Groups
        }

        object events {
            val reproduction: ImageVector = Icons.Default.ChildCare
            val list: ImageVector = Icons.Default.Event
            val eventGroups: ImageVector = Icons.Default.EventNote
            val breeds: ImageVector = Icons.Default.Pets
        }
    }

    fun farm(): Farm = Farm

    object Farm {
        fun settings(): Settings = Settings

        object Settings {
            fun edit(): ImageVector = Icons.Default.Edit
        }
    }

    fun groups(): Groups = Groups

    object Groups {
        fun animal(): Animal = Animal

        object Animal {
            fun insemination(): ImageVector = Icons.Default.Science
            fun weight(): ImageVector = Icons.Default.MonitorWeight
            fun pregnancy(): ImageVector = Icons.Default.PregnantWoman
            fun heat(): ImageVector = Icons.Default.Whatshot
        }
    }

    fun stages(): Stages = Stages

    object Stages {
        fun young(): Young = Young
        fun adult(): Adult = Adult

        object Young {
            fun wean(): ImageVector = Icons.Default.ChildFriendly
            fun toFeeder(): ImageVector = Icons.Default.Grass
            fun toReplacement(): ImageVector = Icons.Default.Autorenew
        }

        object Adult {
            fun variants(): Variants = Variants

            object Variants {
                fun toAdult(): ImageVector = Icons.Default.Pets
            }
        }
    }

    fun entities(): Entities = Entities

    object Entities {
        fun tags(): Tags = Tags
        fun health(): Health = Health
        fun exploitation(): ImageVector = Icons.Default.Agriculture
        fun animals(): Animals = Animals

        object Tags {
            fun tag(): ImageVector = Icons.Default.Label
        }

        object Health {
            fun vet(): ImageVector = Icons.Default.MedicalServices
            fun drug(): ImageVector = Icons.Default.Medication
        }

        object Animals {
            fun bull(): ImageVector = Icons.Default.Pets
        }
    }

    fun animals(): AnimalGroups = AnimalGroups

    object AnimalGroups {
        fun consolidated(): Consolidated = Consolidated
        fun births(): Births = Births

        object Consolidated {
            fun list(): IconRef = IconRef(Icons.Default.VerifiedUser)
        }

        object Births {
            fun doe(): ImageVector = Icons.Default.ChildCare
        }
    }

    object icons {
        object status {
            val lastSeen: ImageVector = Icons.Default.Visibility
            val sick: ImageVector = Icons.Default.Sick
            val pregnant: ImageVector = Icons.Default.PregnantWoman
            val missingEarTag: ImageVector = Icons.Default.LabelOff
            val mated: ImageVector = Icons.Default.Favorite
            val active: ImageVector = Icons.Default.CheckCircle
        }

        object raceBadge {
            val background: ImageVector = Icons.Default.Circle
            val foreground: ImageVector = Icons.Default.Star
        }
    }

    object status {
        object flags {
            val pregnant: ImageVector = Icons.Default.PregnantWoman
            val missingEarTag: ImageVector = Icons.Default.LabelOff
            val adultMale: ImageVector = Icons.Default.Male
        }
    }

    object herds {
        object event {
            val outside: ImageVector = Icons.Default.Logout
            val inside: ImageVector = Icons.Default.Login
            val collecting: ImageVector = Icons.Default.Inventory
        }
    }

    object herd {
        object actions {
            val split: ImageVector = Icons.Default.CallSplit
            val showAnimals: ImageVector = Icons.Default.Pets
            val changeLocation: ImageVector = Icons.Default.Place
        }
    }

    object reproduction {
        val style: IconRef = IconRef(Icons.Default.ChildCare)
    }

    object extended {
        object outlined {
            val clipboardPaste: ImageVector = Icons.Outlined.ContentPaste
            val clipboardAuto: ImageVector = Icons.Outlined.ContentPasteGo
        }
    }

    object value {
        fun signInIcon(): IconRef = IconRef(Icons.Default.Login)
        fun demoIcons(): DemoIcons = DemoIcons

        object DemoIcons {
            fun primary(): IconRef = IconRef(Icons.Default.PlayCircle)
        }
    }

    object instance {
        fun selectIcon(): ImageVector = Icons.Default.CheckCircle
        fun clearIcon(): ImageVector = Icons.Default.Clear
    }

    fun iconSet(): IconSet = IconSet

    object IconSet {
        fun taskIcons(): TaskIcons = TaskIcons

        object TaskIcons {
            fun defaultTaskIcon(): ImageVector = Icons.Default.Task
        }
    }

    fun pack(): Pack = Pack

    object Pack {
        fun statuses(): Statuses = Statuses
        fun extra(): Extra = Extra

        object Statuses {
            fun transferred(): ImageVector = Icons.Default.SwapHoriz
            fun sold(): ImageVector = Icons.Default.Sell
            fun dead(): ImageVector = Icons.Default.Block
        }

        object Extra {
            fun animals(): ExtraAnimals = ExtraAnimals

            object ExtraAnimals {
                fun base(): ImageVector = Icons.Default.Pets
            }
        }
    }

    object Default {
        object Places {
            val MailOutline: ImageVector = Icons.Default.MailOutline
            val GpsFixed: ImageVector = Icons.Default.GpsFixed
            val CoPresent: ImageVector = Icons.Default.CoPresent
        }

        object AnimalEvents {
            val Dry: ImageVector = Icons.Default.WaterDrop
            val Diagnose: ImageVector = Icons.Default.MedicalServices
            val Breed: ImageVector = Icons.Default.Favorite
            val Birth: ImageVector = Icons.Default.ChildCare
            val Weaning: ImageVector = Icons.Default.ChildFriendly
            val Vet: ImageVector = Icons.Default.LocalHospital
            val Vaccines: ImageVector = Icons.Default.Vaccines
            val Test: ImageVector = Icons.Default.Science
            val Separation: ImageVector = Icons.Default.CallSplit
            val PregnantCheck: ImageVector = Icons.Default.PregnantWoman
            val NewCalf: ImageVector = Icons.Default.ChildCare
            val Movement: ImageVector = Icons.Default.LocalShipping
            val Milk: ImageVector = Icons.Default.LocalDrink
            val HerdChange: ImageVector = Icons.Default.SwapHoriz
            val Finished: ImageVector = Icons.Default.Flag
            val Expense: ImageVector = Icons.Default.Euro
            val Disownment: ImageVector = Icons.Default.HeartBroken
            val DifficultBirth: ImageVector = Icons.Default.ReportProblem
            val Conception: ImageVector = Icons.Default.Favorite
            val ClipboardX: ImageVector = Icons.Default.ContentPasteOff
            val BirthInfo: ImageVector = Icons.Default.Info
            val Arrival: ImageVector = Icons.Default.Login
            val AnimalHealth: ImageVector = Icons.Default.Healing
            val Adverse: ImageVector = Icons.Default.Dangerous
        }

        object AnimalSpecies {
            object Vacuno {
                val Animal: ImageVector = Icons.Default.Pets
            }

            object Oveja {
                val Animal: ImageVector = Icons.Default.Pets
            }

            object Cabra {
                val Animal: ImageVector = Icons.Default.Pets
            }

            object Caballo {
                val Animal: ImageVector = Icons.Default.Pets
            }
        }
    }

    fun statIcons(): StatIcons = StatIcons
    fun statColors(): StatIcons = StatIcons

    /** The icons of the statistics' circles. */
    object StatIcons {
        fun age(): ImageVector = Icons.Default.Cake
        fun year(): ImageVector = Icons.Default.CalendarMonth
        fun weightAtBirth(): ImageVector = Icons.Default.MonitorWeight
        fun lastAverageDayGain(): ImageVector = Icons.Default.TrendingUp
        fun averageDayGain(): ImageVector = Icons.Default.TrendingUp
        fun dayGain(): ImageVector = Icons.Default.TrendingUp
        fun days(): ImageVector = Icons.Default.Schedule
        fun period(): ImageVector = Icons.Default.DateRange
        fun difficulty(): ImageVector = Icons.Default.ReportProblem
    }

    fun birthColors(): BirthIcons = BirthIcons

    object BirthIcons {
        fun firstBirth(): FirstBirth = FirstBirth
        fun count(): IconColor = IconColor(Icons.Default.ChildCare)

        object FirstBirth {
            fun months(): IconColor = IconColor(Icons.Default.CalendarMonth)
        }
    }

    class IconColor(private val icon: ImageVector) {
        fun color(): ImageVector = icon
    }
}

val AnimalsIcon: ImageVector = AppIcons.Animals
val ConfirmIcon: ImageVector = AppIcons.Ok
val DownloadIcon: ImageVector = AppIcons.Download
val UploadIcon: ImageVector = Icons.Default.FileUpload
