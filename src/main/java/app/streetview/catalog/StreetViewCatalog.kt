/*
 * Supplies fixed lists built entirely from literals for a street-view browsing feature. One list
 * holds nine categories, each pairing a label with a drawable from R, a six-character string and a
 * sequential number. Ten other lists hold VideoItem entries, each a title and a YouTube watch URL,
 * grouped by theme. Every function sits in the companion object and keeps no fields, so callers
 * use the class name, need no setup and may call in any order or repeatedly. Each call allocates a
 * new ArrayList in insertion order, so callers may sort, filter or edit their copy without
 * affecting later calls.
 */
package app.streetview.catalog

import com.live.earth.map.satellite.map.street.view.gps.navigation.R
import listmodel.StreetCatItem
import listmodel.VideoItem

/**
 * Holds no instance state: its body is only the companion object, so an instance of
 * StreetViewCatalog exposes nothing beyond what the class name already reaches.
 */
class StreetViewCatalog {

    companion object {


        /**
         * Builds the category list in display order, so position i holds number i + 1: index 0 is
         * "Famous Cities" with 1, and index 8 is "Shopping Malls" with 9. Each StreetCatItem gets,
         * by position, the label, a drawable id from R, a six-character string and that number.
         * The six-character strings repeat: "CE6492" serves 1 and 6, "823EAD" serves 2 and 8,
         * "120227" serves 3 and 7, "603EAD" serves 4 and 9, and only 5 has "84519F". They
         * therefore cannot identify a category on their own. The returned list is never empty.
         */
        public fun fillStreetViewCategoryList() : ArrayList<StreetCatItem>
        {
            var lstStreetCategories : ArrayList<StreetCatItem> = ArrayList()
            lstStreetCategories.add(StreetCatItem("Famous Cities", R.drawable.famous_cities, "CE6492",1))
            lstStreetCategories.add(StreetCatItem("Tourist Attractions", R.drawable.tourist_attraction, "823EAD",2))
            lstStreetCategories.add(StreetCatItem("Hotels", R.drawable.hotel_place, "120227",3))
            // The label "Buildings " keeps its trailing space. Code that looks up a category by
            // exact label text must include that space or trim both sides first.
            lstStreetCategories.add(StreetCatItem("Buildings ", R.drawable.buildings_place, "603EAD",4))
            lstStreetCategories.add(StreetCatItem("Parks", R.drawable.parks_place, "84519F",5))
            lstStreetCategories.add(StreetCatItem("Beaches", R.drawable.beaches_place, "CE6492",6))
            lstStreetCategories.add(StreetCatItem("World Wonders", R.drawable.world_wonders, "120227",7))
            lstStreetCategories.add(StreetCatItem("Airports", R.drawable.airports_place, "823EAD",8))
            lstStreetCategories.add(StreetCatItem("Shopping Malls", R.drawable.shoping_mall,"603EAD",9))


            // Nothing in this class ties a category number to one of the video functions below.
            // The NASA list and the final mixed list have no matching entry among these nine
            // categories.
            return lstStreetCategories

        }


        /**
         * Returns 15 airport videos in the order added, so index 0 is the Heathrow video and index
         * 14 the Toronto Pearson one. Every title in this list ends with a tab character, kept
         * exactly as typed. A caller that shows titles in a single-line view or compares them with
         * text from elsewhere sees that tab unless it trims first. Kotlin's trim() removes it
         * because a tab counts as whitespace. The list is built fresh on every call, so its cost
         * is paid each time it is requested.
         */
        public fun fillAirportsStreetViewVideos() : ArrayList<VideoItem>
        {
            var lstVideos : ArrayList<VideoItem> = ArrayList()

            // One local, map, is reused for every entry. Each VideoItem(...) call creates a new
            // object, and reassigning map only rebinds the local, so items already added stay in
            // lstVideos unchanged. The construct-then-add order must be kept for each entry:
            // assigning map twice before an add silently drops the first item, and adding twice
            // appends the same object twice.
            var map : VideoItem = VideoItem("London's Heathrow International Airport - LHR	",
                                            "https://www.youtube.com/watch?v=XOKTus0s7YU")


            lstVideos.add(map)
            map = VideoItem("Walking John F. Kennedy (JFK) International Airport Terminal 1, NYC	",
                            "https://www.youtube.com/watch?v=ABbUv1JtL98")
            lstVideos.add(map)
            map = VideoItem("Tom Bradley; Los Angeles International Airport. A Complete Tour	",
                            "https://www.youtube.com/watch?v=fA-S7tNzIMA")
            lstVideos.add(map)
            map = VideoItem("Barcelona Airport El Prat (BCN)	",
                            "https://www.youtube.com/watch?v=nfwv5RyuTlQ")
            lstVideos.add(map)
            map = VideoItem("Exploring the Leonardo da Vinci International Airport (FCO) Rome	",
                            "https://www.youtube.com/watch?v=Yb5kIqhEluw")
            lstVideos.add(map)
            map = VideoItem("Milan Malpensa Airport 2019	",
                            "https://www.youtube.com/watch?v=fKmA_ZKcp4Y")

            lstVideos.add(map)
            map = VideoItem("Inside the Dubai Airport | DETAIL TOUR | Busiest Airport In The World	",
                "https://www.youtube.com/watch?v=UGlaL0-k7P0")

            lstVideos.add(map)
            map = VideoItem("Abu Dhabi International Airport Tour	",
                "https://www.youtube.com/watch?v=4_yfHuwns8M")
            lstVideos.add(map)

            map = VideoItem("Doha Airport Tour 2019	",
                "https://www.youtube.com/watch?v=83rTzHUbEyE")

            lstVideos.add(map)

            map = VideoItem("Bangkok Airport Full Tour ✈ Suvarnabhumi Airport Tour ✈	",
                "https://www.youtube.com/watch?v=J4k9vRnxqX4")

            lstVideos.add(map)

            map = VideoItem("Charles De Gaulle International Airport, Paris, CDG	",
                "https://www.youtube.com/watch?v=tVcPd-_rhXw")
            lstVideos.add(map)

            map = VideoItem("Vnukovo Airport Promo, 2013	",
                "https://www.youtube.com/watch?v=bWiQXvYTLJI")

            lstVideos.add(map)

            map = VideoItem("This is Melbourne Airport	",
                "https://www.youtube.com/watch?v=GMpXPjyTZJM")
            lstVideos.add(map)


            map = VideoItem("Sydney (SYD) Australia International Airport Terminal Tour	",
                    "https://www.youtube.com/watch?v=TUxsx0vAnS4")
            lstVideos.add(map)

            map = VideoItem("A Walk Around Toronto Pearson International Airport	",
                            "https://www.youtube.com/watch?v=mMMQxyJ19PY")
            lstVideos.add(map)

            // Reached with all entries added. No entry is null, and the size is fixed by the
            // literals above, not by any input.
            return lstVideos

        }


        /**
         * Returns 15 beach videos in insertion order, from Durdle Door at index 0 to Miami Beach
         * at index 14. Fourteen titles end with a tab. The one at index 9 instead ends with a
         * non-breaking space (U+00A0), so titles in this list do not share one trailing format.
         * Any trimming applied to them has to cover both characters, or equality checks and length
         * limits will behave differently for that single entry.
         */
        public fun fillBeachesStreetViewVideos() : ArrayList<VideoItem>
        {
            var lstVideos : ArrayList<VideoItem> = ArrayList()

            var map : VideoItem = VideoItem("Durdle Door - Dorset, UK (Relaxing Music)	",
                "https://www.youtube.com/watch?v=2IMgtw2Quqc")


            lstVideos.add(map)


            map = VideoItem("LAGOS BAR BEACH – CLEAN, SAFE AND SECURED	",
                "https://www.youtube.com/watch?v=PqPFIRdF_Fo")

            lstVideos.add(map)

            map = VideoItem("Ora beach an exotic destinations in Maluku, Indonesia.	",
                "https://www.youtube.com/watch?v=zC5GQR7w5ys")

            lstVideos.add(map)

            map = VideoItem("Bondi Beach Sydney | TRAVEL VLOG	",
                "https://www.youtube.com/watch?v=RD8N_NjD-N8")

            lstVideos.add(map)

            map = VideoItem("Beach Town in Brazil | Praia Do Rosa | South America Road Trip	",
                "https://www.youtube.com/watch?v=-eNpfFaYGRI")

            lstVideos.add(map)

            map = VideoItem("Nissi Bay Beach, Ayia Napa Cyprus Europe	",
                "https://www.youtube.com/watch?v=pzh8wgmB2iA")

            lstVideos.add(map)

            map = VideoItem("Playa de la Concha San Sebastian Beach, Spain	",
                "https://www.youtube.com/watch?v=sAuNQZq9a-c")

            lstVideos.add(map)

            map = VideoItem("Stroomi Beach. Tallinn. 4K - Aerial drone footage	",
                "https://www.youtube.com/watch?v=71qwsyX8i2M")
            lstVideos.add(map)


            map = VideoItem("Xi Beach Kefalonia	",
                "https://www.youtube.com/watch?v=cqA6wlg7LRs")

            lstVideos.add(map)

            map = VideoItem("POK TUNGGAL BEACH Hidden Paradise challenging the Guts\u00a0",
                "https://www.youtube.com/watch?v=ur0FS1hc-v8")

            lstVideos.add(map)

            map = VideoItem("East Coast of Espiritu Santo, Vanuatu - Champagne Beach, Matevulu Blue Hole	",
                "https://www.youtube.com/watch?v=VYbuMXOlnHY")

            lstVideos.add(map)


            map = VideoItem("Venice Beach - Los Angeles ,CA HD	",
                "https://www.youtube.com/watch?v=mvtH4FCmO2E")

            lstVideos.add(map)

            map = VideoItem("Manhattan Beach: A Sense of Freedom, a Taste of Reality	",
                "https://www.youtube.com/watch?v=GqMZhqyXmMg")

            lstVideos.add(map)

            map = VideoItem("2018 Hermosa Beach - great for a walk by the Pacific Ocean. LA, California	",
                "https://www.youtube.com/watch?v=2Dn9EmAxGYo")

            lstVideos.add(map)

            map = VideoItem("4K Miami Beach Walk South Beach Miami, FL	",
                "https://www.youtube.com/watch?v=I7nwD2e_qyQ")
            lstVideos.add(map)

            return lstVideos

        }

        /**
         * Returns 15 building videos in insertion order, each title ending with a tab. Several
         * entries repeat items from other lists. The Eiffel Tower item here has the same title,
         * tab included, and the same URL as index 0 of the tourist list. The Colosseum URL appears
         * here, in the tourist list and in the world-wonders list. Each call creates separate
         * objects, so repeated entries are never the same instance. Editing a repeated entry here
         * leaves the copies in the other functions untouched.
         */
        public fun fillBuildingsStreetViewVideos() : ArrayList<VideoItem>
        {
            var lstVideos : ArrayList<VideoItem> = ArrayList()

            var map : VideoItem = VideoItem("Burj Khalifa amazing and Top Floor View	",
                "https://www.youtube.com/watch?v=Ft3BGlBcH0c")


            lstVideos.add(map)

            map = VideoItem("Empire State Building Tour	",
                "https://www.youtube.com/watch?v=QinGmWsqIzs")

            lstVideos.add(map)

            map = VideoItem("Leaning Tower of Pisa Italy Walking Tour 4K	",
                            "https://www.youtube.com/watch?v=okwXDknPg5k")

            lstVideos.add(map)

            map = VideoItem("How Does Big Ben Keep Accurate Time?	",
                "https://www.youtube.com/watch?v=Qad6Q_RbQQ0")

            lstVideos.add(map)

            map = VideoItem("Tower of London	",
                "https://www.youtube.com/watch?v=_CqWuphG1iE")
            lstVideos.add(map)


            // This URL carries "&t=259s" after the video id, YouTube's start-offset parameter.
            // Code that takes everything after "v=" as the id gets "qezUjVNQOT8&t=259s" rather
            // than the eleven-character id unless it stops at the first '&'. The same URL appears
            // in the tourist list.
            map = VideoItem("EIFFEL TOWER - EIFFEL TOUR , PARIS 4K	",
                "https://www.youtube.com/watch?v=qezUjVNQOT8&t=259s")

            lstVideos.add(map)

            // The Colosseum title here ends with a tab. The tourist list uses the same URL with
            // the title minus the tab, so comparing titles across those lists reports them as
            // different while the URLs compare equal.
            map = VideoItem("Rome, Italy: The Colosseum	",
                "https://www.youtube.com/watch?v=xaSbYIeqGWg")

            lstVideos.add(map)


            map = VideoItem("Rome, Italy: The Pantheon	",
                "https://www.youtube.com/watch?v=ExwRrjE4kRQ")

            lstVideos.add(map)


            map = VideoItem("Official 11 Year Time-Lapse Movie of One World Trade Center	",
                "https://www.youtube.com/watch?v=NbA89YbWoL8")

            lstVideos.add(map)

            map = VideoItem("Space Needle Seattle Tour, Elevator Ride & Views from the Top (HD)	",
                "https://www.youtube.com/watch?v=FRWDlbDKmsc")

            lstVideos.add(map)

            map = VideoItem("Casa Milà	",
                "https://www.youtube.com/watch?v=6AShBmRM4f8")

            lstVideos.add(map)

            map = VideoItem("WhiteHouse Tour Oct 2019	",
                "https://www.youtube.com/watch?v=iOs4hOsee7Y")

            lstVideos.add(map)

            map = VideoItem("CN Tower Toronto, Canada - a visit to the top	",
                "https://www.youtube.com/watch?v=fgbFdV7yL_o")

            lstVideos.add(map)


            map = VideoItem("Amazing PETRONAS TWIN TOWERS by Day and Night | Kuala Lumpur | Travel vlog 12 Malaysia	",
                "https://www.youtube.com/watch?v=01D3UvkigQ8")


            lstVideos.add(map)

            map = VideoItem("The Dancing House / PRAHA	",
                "https://www.youtube.com/watch?v=QYI1IKwwYTI")


            lstVideos.add(map)


            return lstVideos
        }


        /**
         * Returns the largest list, 74 city videos in insertion order, from Florence at index 0 to
         * Kansas City at index 73. The order is neither alphabetical nor grouped by region: Miami
         * and Las Vegas sit among European cities, and Arizona and Panama appear near the end.
         * Every title ends with a tab except "Cardiff Drone edit" at index 20. Because each call
         * builds 74 new items, a caller that requests the list repeatedly, say on every screen
         * rebind, repeats that allocation each time.
         */
        public fun fillFamousCitiesViews() : ArrayList<VideoItem>
        {
            var lstVideos : ArrayList<VideoItem> = ArrayList()

            var map : VideoItem = VideoItem("Florence in 4K	",
                "https://www.youtube.com/watch?v=DfW-Tn231Sk")


            lstVideos.add(map)

            map = VideoItem("Paris in 4K	",
                "https://www.youtube.com/watch?v=UfEiKK-iX70")

            lstVideos.add(map)

            map = VideoItem("New York in 4K	",
                            "https://www.youtube.com/watch?v=TmDKbUrSYxQ")

            lstVideos.add(map)

            map = VideoItem("London in 4K	",
                "https://www.youtube.com/watch?v=X8zLJlU_-60")

            lstVideos.add(map)

            map = VideoItem("Edinburgh in 4K	",
                "https://www.youtube.com/watch?v=SRNyfBRhq0A")
            lstVideos.add(map)

            map = VideoItem("Prague in 4K	",
                "https://www.youtube.com/watch?v=ffxGB2j9ADo")

            lstVideos.add(map)

            map = VideoItem("Budhapest in 4K	",
                "https://www.youtube.com/watch?v=B_Hfmp-z7AE")

            lstVideos.add(map)

            map = VideoItem("Barcelona in 4K	",
                "https://www.youtube.com/watch?v=uOzwwZxjPRs")

            lstVideos.add(map)

            map = VideoItem("Miami in 4K	",
                "https://www.youtube.com/watch?v=9vfNDed835A")

            lstVideos.add(map)

            map = VideoItem("Las Vegas in 4K	",
                "https://www.youtube.com/watch?v=uG1qZlEtorM")

            lstVideos.add(map)

            map = VideoItem("Rome in 4K	",
                "https://www.youtube.com/watch?v=oSexfR0Ubzw")

            lstVideos.add(map)

            map = VideoItem("Visiting Vatican 4K	",
                "https://www.youtube.com/watch?v=3b2mNqU47ps")

            lstVideos.add(map)

            map = VideoItem("Venice in 4K	",
                "https://www.youtube.com/watch?v=1_5n1EfcWyM")

            lstVideos.add(map)

            map = VideoItem("Vienna in 4K	",
                "https://www.youtube.com/watch?v=FsjHqvpTRag")

            lstVideos.add(map)

            map = VideoItem("Berlin in 4K	",
                "https://www.youtube.com/watch?v=ZHHbpy91O2E")

            lstVideos.add(map)

            map = VideoItem("Brussels in 4K	",
                "https://www.youtube.com/watch?v=vUCJbjJw1CM")

            lstVideos.add(map)

            map = VideoItem("Warsaw in 4K	",
                "https://www.youtube.com/watch?v=HZOhgIrPH4s")

            lstVideos.add(map)

            map = VideoItem("Dublin in 4K	",
                "https://www.youtube.com/watch?v=r3btlOJhJmc")

            lstVideos.add(map)


            map = VideoItem("Birmingham 4K Aerial footage	",
                "https://www.youtube.com/watch?v=5vaLlcYbYTQ")
            lstVideos.add(map)

            map = VideoItem("Nice and Cannes in 4K	",
                "https://www.youtube.com/watch?v=jLP-n7tAQJ0")

            lstVideos.add(map)

            // Alone in this list, this title has no trailing tab. Code that strips exactly one
            // final character from every title would cut the last letter of "edit" here.
            map = VideoItem("Cardiff Drone edit",
                "https://www.youtube.com/watch?v=Qd9tBlLhxGg")

            lstVideos.add(map)

            map = VideoItem("Belfast, Northern Ireland 4K	",
                "https://www.youtube.com/watch?v=z8C-rmivnsI")

            lstVideos.add(map)

            map = VideoItem("Milan in 4K	",
                "https://www.youtube.com/watch?v=-d9NXPs99YQ")
            lstVideos.add(map)

            map = VideoItem("Naples, Italy in 4K	",
                "https://www.youtube.com/watch?v=LvMAgComcOE")

            lstVideos.add(map)

            map = VideoItem("Drone Madrid, Spain	",
                "https://www.youtube.com/watch?v=sIHDZHsZbZo")

            lstVideos.add(map)

            map = VideoItem("Valencia 4K	",
                "https://www.youtube.com/watch?v=-fOFm1x8yZI")

            lstVideos.add(map)

            map = VideoItem("BEST VIDEO of GREECE • SANTORINI (4k)	",
                "https://www.youtube.com/watch?v=fbumPrvwWmo")


            lstVideos.add(map)

            map = VideoItem("Frankfurt in 8K	",
                "https://www.youtube.com/watch?v=UaveL8lp_ws")

            lstVideos.add(map)

            map = VideoItem("Lisbon, Portugal - 4K	",
                "https://www.youtube.com/watch?v=Hg7s2ayeYz8")

            lstVideos.add(map)


            map = VideoItem("Oslo in 3 minutes	",
                "https://www.youtube.com/watch?v=54LY1DwfbwM")


            lstVideos.add(map)

            map = VideoItem("Visit Copenhagen In 4K	",
                "https://www.youtube.com/watch?v=I1RM1KpRCaw")

            lstVideos.add(map)


            map = VideoItem("MECCA | FULL HD DRONE	",
                "https://www.youtube.com/watch?v=cfggSRNyGdw")

            lstVideos.add(map)

            // The flag after "Emirates" is two regional-indicator symbols, each outside the Basic
            // Multilingual Plane. It therefore takes four UTF-16 chars: String.length counts 4 for
            // a single visible flag. Truncating titles by char count can split the flag, and can
            // even split a surrogate pair, leaving a broken character. The same applies to the
            // other flag titles, such as Montreal, Rio de Janeiro, Sydney, Hong Kong and Tokyo.
            map = VideoItem("Dubai, United Arab Emirates 🇦🇪 - by drone [4K]	",
                "https://www.youtube.com/watch?v=IdejM6wCkxA")


            lstVideos.add(map)

            map = VideoItem("Islamabad in 4k Drone view | The second most beautiful capital of the world	",
                "https://www.youtube.com/watch?v=T6kRmMpN6wI")

            lstVideos.add(map)

            map = VideoItem("Toronto 8K	",
                "https://www.youtube.com/watch?v=eeubLHILz6o")

            lstVideos.add(map)

            map = VideoItem("Montreal, Canada 🇨🇦 - by drone [4K]	",
                "https://www.youtube.com/watch?v=7D-ERddm9J4")

            lstVideos.add(map)


            map = VideoItem("Vancouver City 2 Time Lapse in 4K Ultra HD	",
                "https://www.youtube.com/watch?v=AI1N7oelEW0")

            lstVideos.add(map)

            map = VideoItem("Mexico City 4K	",
                "https://www.youtube.com/watch?v=tcq11rAggnw")
            lstVideos.add(map)


            map = VideoItem("Rio de Janeiro, Brazil 🇧🇷 - by drone [4K]	",
                "https://www.youtube.com/watch?v=fA7kQn-l6T4")

            lstVideos.add(map)

            map = VideoItem("Los Angeles | 4K Drone Footage	",
                "https://www.youtube.com/watch?v=VOM__NZAFQM")

            lstVideos.add(map)

            map = VideoItem("Chicago in 4K	",
                "https://www.youtube.com/watch?v=FvlP3KNXZ6s")

            lstVideos.add(map)

            map = VideoItem("WASHINGTON DC in 4K | The United States Capitol	",
                "https://www.youtube.com/watch?v=c5yvBK5SDWI")
            lstVideos.add(map)

            map = VideoItem("Downtown Sacramento in 4K Cinematic	",
                "https://www.youtube.com/watch?v=ch8CxWQUbMI")
            lstVideos.add(map)

            map = VideoItem("Melbourne 4K	",
                "https://www.youtube.com/watch?v=2HYSO6nNUsU")

            lstVideos.add(map)

            // The flag sits directly against "Australia" with no space before it, so splitting
            // this title on spaces yields "Australia🇦🇺" as a single token.
            map = VideoItem("Sydney, Australia🇦🇺 - by drone [4K	",
                "https://www.youtube.com/watch?v=Nga4Q-UH8Os")


            lstVideos.add(map)

            map = VideoItem("Adelaide South Australia- Drone Footage	",
                "https://www.youtube.com/watch?v=zNs-O5WYo38")
            lstVideos.add(map)


            map = VideoItem("Wellington,New Zealand from the air. Panasonic GH4 in 4k	",
                "https://www.youtube.com/watch?v=C4-I6a04CXw")

            lstVideos.add(map)

            map = VideoItem("Hong Kong, China 🇭🇰 🇨🇳 - by drone [4K]	",
                "https://www.youtube.com/watch?v=VxfLQsIhBXc")


            lstVideos.add(map)

            map = VideoItem("Shanghai China 4K	",
                "https://www.youtube.com/watch?v=AIxwi4JQyzA")
            lstVideos.add(map)

            // The Chinese characters in this title are in the Basic Multilingual Plane, so each
            // counts as one char. Unlike the flag emoji, they do not inflate String.length beyond
            // the number of visible characters.
            map = VideoItem("A Glance at Beijing 坐標·北京 Beijing time lapse - 4K	",
            "https://www.youtube.com/watch?v=-UuJxmU6OCQ")


            lstVideos.add(map)



            map = VideoItem("City of Johannesburg	",
                "https://www.youtube.com/watch?v=l0KYtsDajiY")
            lstVideos.add(map)

            map = VideoItem("Cape Town, South Africa in 4K | DJI Mavic Pro	",
                "https://www.youtube.com/watch?v=Eh2WjgyqrF8")

            lstVideos.add(map)

            map = VideoItem("CAIRO - EGYPT [ HD ]	",
                "https://www.youtube.com/watch?v=N80gohbobRs")

            lstVideos.add(map)


            map = VideoItem("Marrakech, Morocco in 4K Ultra HD	",
                "https://www.youtube.com/watch?v=YCdP2z0NjhI")


            lstVideos.add(map)

            map = VideoItem("4K Drone Footage PERTH (Australia) [DJI Phantom 4]	",
                "https://www.youtube.com/watch?v=0Q5siIdcFKU")

            lstVideos.add(map)


            map = VideoItem("St. Petersburg 8K	",
                "https://www.youtube.com/watch?v=y6IIW3U0x-8")
            lstVideos.add(map)

            map = VideoItem("4K | Moscow in Ultra High Definition	",
                "https://www.youtube.com/watch?v=UiCZdMbhkpI")

            lstVideos.add(map)


            map = VideoItem("Tokyo, Japan 🇯🇵 - by drone [4K]	",
                "https://www.youtube.com/watch?v=OKAYqzOfLjY")

            lstVideos.add(map)

            // The title opens with a full-width bracket pair around "4K". Those brackets are
            // single chars that are not ASCII, so text searches for "[4K]" with square brackets
            // will not match this entry.
            map = VideoItem("【4K】Drone Footage | SINGAPORE 2019 ..:: The Lion City as you have NEVER SEEN BEFORE	",
                    "https://www.youtube.com/watch?v=7vSsERIfWJM")
            lstVideos.add(map)

            map = VideoItem("Bangkok - 4K	",
                        "https://www.youtube.com/watch?v=KpYbH8NSXYY")

            lstVideos.add(map)

            map = VideoItem("Munich in 4K	",
                            "https://www.youtube.com/watch?v=r2dXQrLwM1Q")
            lstVideos.add(map)



            map = VideoItem("Monaco in 4K	",
                            "https://www.youtube.com/watch?v=QND7bEk14-M")
            lstVideos.add(map)

            map = VideoItem("Helsinki 8K	",
                            "https://www.youtube.com/watch?v=zWi8QrIn9tI")

            lstVideos.add(map)

            map = VideoItem("Stockholm 8K	",
                            "https://www.youtube.com/watch?v=5fcEntH5a5I")
            lstVideos.add(map)

            map = VideoItem("Tallinn 8K	",
                            "https://www.youtube.com/watch?v=lQN1TLws1vM")

            lstVideos.add(map)


            map = VideoItem("Arizona in 5K	",
                            "https://www.youtube.com/watch?v=QkPEVHchKw8")
            lstVideos.add(map)

            map = VideoItem("Quebec City 8K	",
                            "https://www.youtube.com/watch?v=ri8x8jqnLUs")

            lstVideos.add(map)

            map = VideoItem("4K】Incredible Athens from Above - The Capital of GREECE 2020 | Cinematic Aerial Film	",
                            "https://www.youtube.com/watch?v=KNQq21nrOQE")

            lstVideos.add(map)

            map = VideoItem("Kiev in 4K	",
                            "https://www.youtube.com/watch?v=2PGXzYrv0VQ")

            lstVideos.add(map)


            map = VideoItem("San Francisco in 4K	",
                            "https://www.youtube.com/watch?v=h_ayZ-xcMd4")
            lstVideos.add(map)

            map = VideoItem("Panama in 4K	",
                            "https://www.youtube.com/watch?v=hvjGbuWMoLU")

            lstVideos.add(map)

            map = VideoItem("Dallas, Texas | 4K Drone Footage	",
                            "https://www.youtube.com/watch?v=OW5YFzycGME")

            lstVideos.add(map)

            map = VideoItem("Atlanta Georgia Drone Video 4K	",
                            "https://www.youtube.com/watch?v=oCx1pL7OGoY")

            lstVideos.add(map)

            map = VideoItem("Kansas City, Missouri | 4K Drone Footage	",
                            "https://www.youtube.com/watch?v=NXaPhtRj054")
            lstVideos.add(map)

            return lstVideos
        }


        public fun fillHotelsStreetViewVideos() : ArrayList<VideoItem>
        {
            var lstVideos : ArrayList<VideoItem> = ArrayList()

            var map : VideoItem = VideoItem("Dubai Burj Al Arab The World Most Luxurious Hotel HD",
                "https://www.youtube.com/watch?v=yvUbza_QQ2c")


            lstVideos.add(map)

            map = VideoItem("Marina Bay Sands Singapore Hotel Tour & Review 2020",
                "https://www.youtube.com/watch?v=M6S8MMI9lko")


            lstVideos.add(map)


            map = VideoItem("A Night at Browns Hotel London",
                            "https://www.youtube.com/watch?v=TGh-3YUk9n8")


            lstVideos.add(map)

            map = VideoItem("Discover Atlantis Resort tour - Paradise Island Nassau Bahamas",
                            "https://www.youtube.com/watch?v=Bo_UmgtxysE")


            lstVideos.add(map)

            map = VideoItem("Welcome to The Beverly Hills Hotel!",
                            "https://www.youtube.com/watch?v=mLEHHi8-Coc")


            lstVideos.add(map)

            map = VideoItem("La Mamounia Marrakech",
                            "https://www.youtube.com/watch?v=6uDZzzauzlQ")


            lstVideos.add(map)

            map = VideoItem("Luxury Hotels - Copacabana Palace - Rio de Janeiro",
                            "https://www.youtube.com/watch?v=YFWQynARLy0")


            lstVideos.add(map)


            map = VideoItem("Mandarin Oriental Hyde Park, London: Heart of the City",
                            "https://www.youtube.com/watch?v=DUA1PQNlih4")


            lstVideos.add(map)

            map = VideoItem("THE RITZ HOTEL, LONDON - PROMOTIONAL FILM - VIDEO PRODUCTION LUXURY TRAVEL FILM",
                            "https://www.youtube.com/watch?v=yU5LyoQEPLw")


            lstVideos.add(map)

            map = VideoItem("Ritz Paris",
                            "https://www.youtube.com/watch?v=gvSijrTLVB0")
            lstVideos.add(map)

            map = VideoItem("DoubleTree by Hilton - Tower of London (London, United Kingdom) - Queen Guest Room",
                            "https://www.youtube.com/watch?v=0AnTVV0Ufxg")

            lstVideos.add(map)

            map = VideoItem("New York Hilton Midtown review",
                            "https://www.youtube.com/watch?v=I2q4B7ph3RQ")


            lstVideos.add(map)

            map = VideoItem("Review: Hilton Hotel Los Angeles Airport LAX .. a 5 Star Hotel directly at the Airport Boulevard",
                            "https://www.youtube.com/watch?v=WD-0t6Ep_Nk")


            lstVideos.add(map)

            map = VideoItem("The Serena Hotel, best five star in Islamabad",
                            "https://www.youtube.com/watch?v=BtUbX1zow7A")


            lstVideos.add(map)

            map = VideoItem("1 Night at the Taj Hotel - Mumbai's Legendary Luxury Hotel\u00a0#travelvlog\u00a0#mumbai\u00a0#india",
                            "https://www.youtube.com/watch?v=5Vc9wQIOkew")


            lstVideos.add(map)

            return lstVideos
        }


        /**
         * Returns ten space-themed videos in insertion order, from the real-time Earth journey at
         * index 0 to the shuttle launch at index 9. None of the titles has trailing whitespace. No
         * entry in the category list points here; reaching this list depends on whichever caller
         * invokes the function by name.
         */
        public fun fillNasaVideos() : ArrayList<VideoItem>
        {
            var lstVideos : ArrayList<VideoItem> = ArrayList()

            var map : VideoItem = VideoItem("A Journey Around Earth in Real Time",
             "https://www.youtube.com/watch?v=7KXGZAEWzn0")
            lstVideos.add(map)
            map = VideoItem("Jumping From Space",
                            "https://www.youtube.com/watch?v=E9oKEJ1pXPw")
            lstVideos.add(map)
            map = VideoItem("TOP 5 METEORITE FALLS",
                            "https://www.youtube.com/watch?v=olgJuoxr2Lo")
            lstVideos.add(map)
            map = VideoItem("Apollo Moon Landing",
                            "https://www.youtube.com/watch?v=G6A72ufn3l4")

            lstVideos.add(map)

            map = VideoItem("10 INCREDIBLE Space Launch Failures",
                            "https://www.youtube.com/watch?v=WFZwI10HEsw")

            lstVideos.add(map)

            map = VideoItem("Space Shuttle Columbia Disaster",
                            "https://www.youtube.com/watch?v=6R4ctaCBapM")

            lstVideos.add(map)

            map = VideoItem("Universe Size Comparison 3D",
                            "https://www.youtube.com/watch?v=i93Z7zljQ7I")


            lstVideos.add(map)

            map = VideoItem("A Power Spacewalk Outside the Space Station",
                            "https://www.youtube.com/watch?v=cp0t9fKtECA")


            lstVideos.add(map)

            map = VideoItem("How to Get to Mars",
                            "https://www.youtube.com/watch?v=XRCIzZHpFtY")



            lstVideos.add(map)

            // The double slash in "IMAX // Shuttle launch" is part of the title text only. It has
            // no effect on the URL, which keeps the same single watch form as the rest.
            map = VideoItem("IMAX // Shuttle launch",
                            "https://www.youtube.com/watch?v=uuYoYl5kyVE")


            lstVideos.add(map)


            return lstVideos
        }


        /**
         * Returns 12 park videos in insertion order, from Central Park at index 0 to Parco
         * Sempione at index 11, each title ending with a tab. Index 4 mixes full-width CJK
         * brackets and Japanese text. Index 10 contains a flag emoji that takes four UTF-16 chars.
         * Length-based layout or truncation will therefore count these two titles differently from
         * their visible width.
         */
        public fun fillParksStreetViewVideos() : ArrayList<VideoItem>
        {
            var lstVideos : ArrayList<VideoItem> = ArrayList()

            var map : VideoItem = VideoItem("Central Park in Manhattan | New York City	",
                            "https://www.youtube.com/watch?v=kHqauFUT9hs")
            lstVideos.add(map)

            map = VideoItem("Hyde Park - London	",
                            "https://www.youtube.com/watch?v=gdltMgnzCK4")

            lstVideos.add(map)

            map = VideoItem("Exploring Balboa Park in San Diego	",
                            "https://www.youtube.com/watch?v=zG4WSd-jr2E")
            lstVideos.add(map)

            map = VideoItem("A Walk Around Park Guell, Barcelona	",
                            "https://www.youtube.com/watch?v=YFminJH3OLI")
            lstVideos.add(map)


            map = VideoItem("Walking around Hibiya park, Tokyo - Long Take【東京・日比谷公園】 4K	",
                            "https://www.youtube.com/watch?v=Dpb6dDWor44")

            lstVideos.add(map)


            map = VideoItem("San Francisco - Golden Gate Park	",
                            "https://www.youtube.com/watch?v=_opWZqyx1Uk")
            lstVideos.add(map)


            map = VideoItem("Central Karakoram National Park (CKNP)	",
                            "https://www.youtube.com/watch?v=_epYS32aZOM")

            lstVideos.add(map)

            map = VideoItem("This Place is AMAZING! | Grand Canyon National Park, Arizona	",
                            "https://www.youtube.com/watch?v=fSHn3vm3YHw")
            lstVideos.add(map)

            map = VideoItem("Griffith Park - Los Angeles, CA 2019	",
                            "https://www.youtube.com/watch?v=2Rzx47nZDtc")

            lstVideos.add(map)

            // The "É" in "Élysées" may be stored either precomposed or as a letter plus combining
            // accent. A search or comparison that needs a reliable match should normalise both
            // sides first, for example with java.text.Normalizer in NFC.
            map = VideoItem("Walking PARIS – Champs Élysées gardens	",
                            "https://www.youtube.com/watch?v=biRfTWokCFQ")
            lstVideos.add(map)

            map = VideoItem("Villa Borghese Garden 🇮🇹 Rome Tourist Guide - Travel & Discover	",
                            "https://www.youtube.com/watch?v=PwikgAJgf-E")
            lstVideos.add(map)


            map = VideoItem("Arco della Pace e Parco Sempione Milano	",
                            "https://www.youtube.com/watch?v=HaQrt2veRUE")
            lstVideos.add(map)


            return lstVideos

        }

        /**
         * Returns ten shopping-mall videos in insertion order, from the Dubai Mall at index 0 to
         * Galeries Lafayette at index 9, each title ending with a tab. Titles mix upper and lower
         * case freely, for example the all-caps "WEST EDMONTON MALL" entry. Case-insensitive
         * search is therefore needed to find entries by place name.
         */
        public fun fillShoppingMallsStreetViewVideos() : ArrayList<VideoItem>
        {
            var lstVideos : ArrayList<VideoItem> = ArrayList()


            var map : VideoItem = VideoItem("Dubai Mall World 's largest Shopping Mall 2019 HD	",
                            "https://www.youtube.com/watch?v=1QewPifmFxI")

            lstVideos.add(map)

            map = VideoItem("SM Megamall - One of the Largest Malls in the World	",
                            "https://www.youtube.com/watch?v=Xa_MlooiYYU")

            lstVideos.add(map)


            map = VideoItem("Largest Ghost Mall in the World (New South China Mall), Dongguan, China	",
                            "https://www.youtube.com/watch?v=jV37eyoTapM")

            lstVideos.add(map)

            map = VideoItem("CentralWorld Bangkok - The Largest Lifestyle Shopping Destination in Bangkok	",
                            "https://www.youtube.com/watch?v=2DblqCZsjmA")

            lstVideos.add(map)

            map = VideoItem("WEST EDMONTON MALL - Largest Shopping Mall in North America	",
                            "https://www.youtube.com/watch?v=vvpYCvJcdBA")
            lstVideos.add(map)



            map = VideoItem("Morocco Mall - Casablanca - 4k	",
                            "https://www.youtube.com/watch?v=t-mQzTbh3qc")

            lstVideos.add(map)

            map = VideoItem("ISTANBUL CEVAHİR SHOPPING MALL 2019	",
                "https://www.youtube.com/watch?v=OMPwY7gFRaA")

            lstVideos.add(map)


            map = VideoItem("The King of Prussia Mall	",
                            "https://www.youtube.com/watch?v=kE8laFcMxtg")

            lstVideos.add(map)


            map = VideoItem("Westfield Shopping /Mall Centre London, UK (4K Ultra HD video)	",
                            "https://www.youtube.com/watch?v=OPEnbf6wKd0")

            lstVideos.add(map)

            map = VideoItem("Galeries Lafayette Haussmann Quick Tour | Paris, France 🇫🇷	",
                            "https://www.youtube.com/watch?v=zJBF2SKGl1c")

            lstVideos.add(map)


            return lstVideos
        }


        /**
         * Returns 30 tourist-attraction videos in insertion order, from the Eiffel Tower at index
         * 0 to Gimmelwald at index 29. Only index 0 has a trailing tab, because it repeats the
         * Buildings entry exactly. Four later items share URLs with the world-wonders list but
         * differ in title by that list's trailing tab: Colosseum, Taj Mahal, Christ Redeemer and
         * Great Wall. For example, "Great Wall of China" here and "Great Wall of China\t" there
         * compare unequal as strings. Deduplicating by URL merges them; deduplicating by title
         * does not.
         */
        public fun fillTouristStreetViewVideos() : ArrayList<VideoItem>
        {

            var lstVideos : ArrayList<VideoItem> = ArrayList()

            var map : VideoItem = VideoItem("EIFFEL TOWER - EIFFEL TOUR , PARIS 4K	",
                "https://www.youtube.com/watch?v=qezUjVNQOT8&t=259s")


            lstVideos.add(map)


            map = VideoItem("TAJ MAHAL (Agra, India): full tour",
                "https://www.youtube.com/watch?v=49HTIoCccDY")


            lstVideos.add(map)


            map = VideoItem("Rome, Italy: The Colosseum",
                "https://www.youtube.com/watch?v=xaSbYIeqGWg")


            lstVideos.add(map)


            map = VideoItem("Great Wall of China",
                "https://www.youtube.com/watch?v=TmIFEWFNhII")

            lstVideos.add(map)

            map = VideoItem("Musée du Louvre (Paris) - A Virtual Tour through the Louvre Museum in Paris, France",
                "https://www.youtube.com/watch?v=vmKeRxv-xwM")


            lstVideos.add(map)

            map = VideoItem("Statue of Liberty & Ellis Island - 2 minute HD tour",
                "https://www.youtube.com/watch?v=42yO2FUWL6A")


            lstVideos.add(map)

            map = VideoItem("What Do You Know About the Golden Gate Bridge?",
                "https://www.youtube.com/watch?v=6HygbD44_j4")


            lstVideos.add(map)

            map = VideoItem("Inside Buckingham Palace Grand Tour",
                "https://www.youtube.com/watch?v=O_fe_b67IqY")


            lstVideos.add(map)

            map = VideoItem("Kremlin - Russia (HD1080p)",
                "https://www.youtube.com/watch?v=cnwoWSeEdtw")


            lstVideos.add(map)

            map = VideoItem("STONEHENGE - ENGLAND, UK 4K",
                "https://www.youtube.com/watch?v=2gxoAj7Nz28")


            lstVideos.add(map)

            // The apostrophe in "Barcelona’s" is U+2019, not the ASCII ' character. A search for
            // "Barcelona's" typed with a plain keyboard apostrophe will not match unless both
            // sides are normalised.
            map = VideoItem("Inside La Sagrada Familia: Barcelona’s Unfinished Masterpiece | TIME",
                "https://www.youtube.com/watch?v=_di-VI-iKC0")

            lstVideos.add(map)


            map = VideoItem("Sydney Opera House | a detailed visit",
                "https://www.youtube.com/watch?v=QA0WMIryzZs")

            lstVideos.add(map)

            map = VideoItem("Magic Kingdom 2019 4K Tour | Walt Disney World Resort Orlando Florida Theme Parks",
                "https://www.youtube.com/watch?v=ExYrGuvFd8U")


            lstVideos.add(map)

            map = VideoItem("LIVING IN NEW YORK CITY: Ultimate Times Square Tour!!",
                "https://www.youtube.com/watch?v=hVTXu8SgVyE")


            lstVideos.add(map)

            map = VideoItem("Christ Redeemer Rio de Janeiro, Brazil",
                "https://www.youtube.com/watch?v=jGFZfqTymEg")


            lstVideos.add(map)

            map = VideoItem("Forbidden City, Beijing, China in 4K (Ultra HD)",
                "https://www.youtube.com/watch?v=R9vcSWb6mug")
            lstVideos.add(map)

            map = VideoItem("THE AMAZING VATICAN CITY TRAVEL GUIDE",
                "https://www.youtube.com/watch?v=6QZ9hNeOmyY")
            lstVideos.add(map)


            map = VideoItem("World Most Impressive Natural History Museum, London",
                "https://www.youtube.com/watch?v=Ufz_t7whxLo")


            lstVideos.add(map)

            map = VideoItem("Versailles, France: Ultimate Royal Palace",
                "https://www.youtube.com/watch?v=194CDlsFpQA")


            lstVideos.add(map)


            map = VideoItem("Alcatraz Island: Exploring California's Famous Jail",
                "https://www.youtube.com/watch?v=ztjxxPYlg9E")


            lstVideos.add(map)


            map = VideoItem("A 10-minute tour of the Sistine Chapel",
                "https://www.youtube.com/watch?v=5MAFWDwo5_U")

            lstVideos.add(map)


            map = VideoItem("Athens, Greece: Ancient Acropolis and Agora",
                "https://www.youtube.com/watch?v=xP-FsX0QW88")


            lstVideos.add(map)

            map = VideoItem("Exploring Istanbul's Grand Bazaar | Oldest Market in the World",
                "https://www.youtube.com/watch?v=DvUrhNAcVGU")


            lstVideos.add(map)

            map = VideoItem("Hagia Sophia Guide",
                "https://www.youtube.com/watch?v=4Nl2LV4Ridg")


            lstVideos.add(map)

            map = VideoItem("A DAY ON THE GREAT BARRIER REEF | Crystal Clear Waters Meets A Drone!",
                "https://www.youtube.com/watch?v=BYdbwHqG6I4")


            lstVideos.add(map)

            map = VideoItem("Fisherman's Wharf San Francisco 4K Walking Tour",
                "https://www.youtube.com/watch?v=iDxTt2AorOM")


            lstVideos.add(map)

            map = VideoItem("Grand Canyon 4K",
                "https://www.youtube.com/watch?v=huqJUghX26Y")


            lstVideos.add(map)

            map = VideoItem("Exploring The Giza Plateau And Entering The Great Pyramid In April 2019",
                "https://www.youtube.com/watch?v=3VkS0iFM8vE")


            lstVideos.add(map)


            map = VideoItem("Inside The Arc de Triomphe, Paris! (2019)",
                "https://www.youtube.com/watch?v=r7NqBFWYzNg")


            lstVideos.add(map)

            map = VideoItem("Gimmelwald, Switzerland: Best of the Alps",
                "https://www.youtube.com/watch?v=95ru9JguLrY")


            lstVideos.add(map)

           return lstVideos

        }

        /**
         * Returns seven world-wonder videos in insertion order, each title ending with a tab. The
         * first four, Colosseum, Taj Mahal, Christ Redeemer and Great Wall, reuse URLs from the
         * tourist list. The last three, Petra, Machu Picchu and Chichen Itza, appear only here.
         * Because the objects are built anew per call, a change to a shared video must be made in
         * each function that lists it.
         */
        public fun fillWorldWondersStreetViewVideos() : ArrayList<VideoItem>
        {
            var lstVideos : ArrayList<VideoItem> = ArrayList()




            var map : VideoItem = VideoItem("Rome, Italy: The Colosseum	",
                "https://www.youtube.com/watch?v=xaSbYIeqGWg")

            lstVideos.add(map)

            map = VideoItem("TAJ MAHAL (Agra, India): full tour	",
                "https://www.youtube.com/watch?v=49HTIoCccDY")

            lstVideos.add(map)


            map = VideoItem("Christ Redeemer Rio de Janeiro, Brazil	",
                "https://www.youtube.com/watch?v=jGFZfqTymEg")


            lstVideos.add(map)

            map = VideoItem("Great Wall of China	",
                "https://www.youtube.com/watch?v=TmIFEWFNhII")

            lstVideos.add(map)

            map = VideoItem("Petra, Jordan | Civilisations - BBC Two	",
                "https://www.youtube.com/watch?v=SZ5JjLdzQ1o")


            lstVideos.add(map)

            map = VideoItem("Machu Picchu 101 | National Geographic	",
                "https://www.youtube.com/watch?v=cnMa-Sm9H4k")

            lstVideos.add(map)


            map = VideoItem("Chichen Itza's Famous Pyramid is Actually Two Pyramids	",
                "https://www.youtube.com/watch?v=lg9HZ6pz_tU")

            lstVideos.add(map)


            return lstVideos

        }


        /**
         * Returns 40 mixed videos in insertion order, from the spacewalk at index 0 to the LAX
         * real-time feed at index 39. Many titles name live feeds, and none ends with a tab. A few
         * keep other trailing characters as typed: "Rolling Cam World " and "LIVE Deerfield Beach
         * " end with a space, and the Melbourne feed title ends with a comma. No category entry
         * points to this list.
         */
        public fun fillStreetViewVideos() : ArrayList<VideoItem>
        {
            var lstVideos : ArrayList<VideoItem> = ArrayList()



            var map : VideoItem = VideoItem("WATCH NASA: Astronaut Spacewalk",
                "https://www.youtube.com/watch?v=DDU-rZs-Ic4")
                lstVideos.add(map)


            map = VideoItem("THE WORLD LIVE special version",
            "https://www.youtube.com/watch?v=JlqrHo-Rsi0")
            lstVideos.add(map)

            map = VideoItem("Rolling Cam World ",
            "https://www.youtube.com/watch?v=-d4Y9K7YJoA")
            lstVideos.add(map)

            map = VideoItem("World's Most Beautiful Places Captured in 4k",
            "https://www.youtube.com/watch?v=P7d1H83IcjE")
            lstVideos.add(map)

            map = VideoItem("Breathtaking Scenery",
            "https://www.youtube.com/watch?v=nMxQcOCKOB4")
                lstVideos.add(map)

            map = VideoItem("Times Square in 4K",
                "https://www.youtube.com/watch?v=mRe-514tGMg")
            lstVideos.add(map)

            map = VideoItem("The most beautiful Live Cam in Venice Italy",
                "https://www.youtube.com/watch?v=ph1vpnYIxJk")
            lstVideos.add(map)

            map = VideoItem("Café del Mar Chill Radio & Ibiza Webcam",
                "https://www.youtube.com/watch?v=IiCpDP0zclY")
            lstVideos.add(map)

            map = VideoItem("Brooks Falls - Katmai National Park",
                "https://www.youtube.com/watch?v=IcWTPFnqOLo")
            lstVideos.add(map)


            // This URL carries "&pbjreload=101" after the video id. Just as with the Eiffel Tower
            // entry, extracting the id by taking everything after "v=" also captures this suffix
            // unless parsing stops at the first '&'.
            map = VideoItem("Santa Monica Beach Cam",
                "https://www.youtube.com/watch?v=OWbI6WtlI-k&pbjreload=101")
            lstVideos.add(map)


            map = VideoItem("Tropical Reef Camera",
                "https://www.youtube.com/watch?v=F109TZt3nRc")
            lstVideos.add(map)


            map = VideoItem("Jackson Hole Wyoming USA Town Square",
                "https://www.youtube.com/watch?v=1EiC9bvVGnk")
            lstVideos.add(map)

            map = VideoItem("Live Feed MELBOURNE 24/7 from Platinum Apartments,",
                "https://www.youtube.com/watch?v=EpvIAopAYbw")
            lstVideos.add(map)

            map = VideoItem("CHAZ / CHOP Live, Seattle WA",
                "https://www.youtube.com/watch?v=VaGQFyQBeNw")
            lstVideos.add(map)

            map = VideoItem("Live Ghostcams 24/7 from a disused police station",
                "https://www.youtube.com/watch?v=IAVXV0w-67M")
            lstVideos.add(map)


            map = VideoItem("O'Shea's Cafe Barry Island Webcams Live Stream",
                "https://www.youtube.com/watch?v=Takgb1Xx918")
            lstVideos.add(map)

            map = VideoItem("Port Huron Live Cam showing shipping traffic",
                "https://www.youtube.com/watch?v=syeXISjVNsg")
            lstVideos.add(map)

            map = VideoItem("Live 24/7 Downtown Bangor",
                "https://www.youtube.com/watch?v=iSe0f9GSkdI")
            lstVideos.add(map)

            map = VideoItem("Railcam @ York ROC",
                "https://www.youtube.com/watch?v=O9JmP0Zwz1s")
            lstVideos.add(map)

            map = VideoItem("Port Miami Webcam",
                "https://www.youtube.com/watch?v=d11qKztvBAM")
            lstVideos.add(map)

            map = VideoItem("Marine City, Michigan USA",
                "https://www.youtube.com/watch?v=6wCltcAg5M0")
            lstVideos.add(map)

            map = VideoItem("LIVE Deerfield Beach ",
                "https://www.youtube.com/watch?v=-HAi_5IIAYg")
            lstVideos.add(map)

            map = VideoItem("Marina Web Cam",
                "https://www.youtube.com/watch?v=nvSEQVcIvX0")
            lstVideos.add(map)

            map = VideoItem("Hawaii Humpback Whale Sanctuary at Maui Sands",
                "https://www.youtube.com/watch?v=6i0yI_pfg7k")
            lstVideos.add(map)

            map = VideoItem("Hungry Hens - Live Streaming Chicken",
                "https://www.youtube.com/watch?v=n0E_aZ5C0x8")
            lstVideos.add(map)

            map = VideoItem("Downtown Singapore",
                "https://www.youtube.com/watch?v=14n5qs3oMv0")
            lstVideos.add(map)

            map = VideoItem("Live streaming webcam from Venice Beach",
                "https://www.youtube.com/watch?v=Y-8519Bshb8")
            lstVideos.add(map)

            map = VideoItem("Beach Bar live HD Webcam in Cruz Bay",
                "https://www.youtube.com/watch?v=GrZ8LL8yAqs")
            lstVideos.add(map)

            map = VideoItem("Dania Beach Pier and Beach Cam",
                "https://www.youtube.com/watch?v=bEoNVd3spEM")
            lstVideos.add(map)


            map = VideoItem("Frenchy’s Clearwater Beach Cam",
                "https://www.youtube.com/watch?v=fa7wCF6JL1w")
            lstVideos.add(map)

            map = VideoItem("Galveston, Texas | 24/7 Live Beach Camera",
                "https://www.youtube.com/watch?v=GEZy1rcNQWE")
            lstVideos.add(map)

            map = VideoItem("The central beach of Lignano Sabbiadoro",
                "https://www.youtube.com/watch?v=2Xjog3Xs-P0")
            lstVideos.add(map)


            map = VideoItem("Live From Long Beach Lodge Tofino",
                "https://www.youtube.com/watch?v=SBj-U5c-DAY")
            lstVideos.add(map)

            map = VideoItem("LIVE from The Beach Club Resort & Spa!",
                "https://www.youtube.com/watch?v=72o5amStoJ8")
            lstVideos.add(map)

            map = VideoItem("Tobay Beach LIVE",
                "https://www.youtube.com/watch?v=gvlqwo454h")
            lstVideos.add(map)

            map = VideoItem("Cocoa Beach Pier Live",
                "https://www.youtube.com/watch?v=nKrm68n7I_8")
            lstVideos.add(map)

            // The airplane symbol at the end of this title is a single char in the Basic
            // Multilingual Plane. Unlike the flag emoji elsewhere, it adds one to String.length.
            map = VideoItem("Live from PRG ✈",
                "https://www.youtube.com/watch?v=bqiZ2xih6Jk")
            lstVideos.add(map)

            map = VideoItem("Hotel Angelica Thassos",
                "https://www.youtube.com/watch?v=z0sZNeSnqGU")
            lstVideos.add(map)


            // This title is all lower case, unlike its neighbours. Sorting with the default
            // case-sensitive String comparison would place it after every title that begins with a
            // capital letter.
            map = VideoItem("amsterdam",
                "https://www.youtube.com/watch?v=KGEekP1102g")
            lstVideos.add(map)

            map = VideoItem("LAX airport! Real Time",
                "https://www.youtube.com/watch?v=6ZEF3-4FYNI")
            lstVideos.add(map)


            // The order of the lstVideos.add calls above is the only thing that sets positions in
            // the returned list. Inserting an entry mid-list shifts the index of every later item
            // by one, which matters to any caller that stores or passes positions rather than
            // titles or URLs.
            return lstVideos
        }

    }




}
