// prepare-android.groovy: run by gmavenplus-plugin (phase generate-sources), with `project`, `session` and `log` bound.
//
// Maven puts no AAR on a class path and has no aapt step. This script:
//  1. unzips every AAR among the resolved dependencies to target/aar/<group>-<artifact>-<version>/
//     (and rewrites the few aapt2-only constructs of their res/ that aapt 1 rejects, including android:
//     attributes newer than API 29 such as androidx.core's android:lStar);
//  2. unzips each AAR's classes.jar and libs/*.jar into target/classes (AARs of scope test: target/test-classes),
//     which javac, kotlinc and surefire all have on their class path;
//  3. links src/main/res (first -S, so it wins) with the res/ of every non-test AAR, using Debian's aapt 1
//     against API 29's framework-res.apk, into target/resources.ap_, and writes R.java for the app package;
//  4. puts those newer android: attributes back into the R.styleable arrays with their real framework ids
//     (so library bytecode finds e.g. R.styleable.ColorStateListItem_android_lStar), and gives every AAR
//     package an R class with the same ids (android.r.mode=stubs: small subclasses of the app's R classes;
//     android.r.mode=aapt: full copies written by aapt --extra-packages);
//  5. adds target/generated-sources/r and stubs/ (the stand-ins) as compile source roots;
//  6. writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
// Steps 3-4 are skipped when none of their inputs changed since the last run.
import java.security.MessageDigest
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import groovy.io.FileType
import org.apache.maven.plugin.MojoExecutionException

def prop = { String key, String dflt ->
    session.userProperties.getProperty(key) ?: project.properties.getProperty(key) ?: dflt
}
File base = project.basedir
File buildDir = new File(project.build.directory)
File aarRoot = new File(buildDir, 'aar')
File classesDir = new File(project.build.outputDirectory)
File testClassesDir = new File(project.build.testOutputDirectory)
File rDir = new File(buildDir, 'generated-sources/r')
File stagedRes = new File(buildDir, 'res-app')
File apk = new File(buildDir, 'resources.ap_')
File fingerprintFile = new File(buildDir, 'aapt.fingerprint')
File manifest = new File(base, prop('android.manifest', 'src/main/AndroidManifest.xml'))
File appRes = new File(base, prop('android.res', 'src/main/res'))
File appAssets = new File(base, prop('android.assets', 'src/main/assets'))
String appPackage = prop('android.package', null)
String aapt = prop('aapt.executable', 'aapt')
String framework = prop('aapt.framework', '/usr/share/android-framework-res/framework-res.apk')
String rMode = prop('android.r.mode', 'stubs')
if (!appPackage) throw new MojoExecutionException('set the property android.package (the manifest package)')
if (!manifest.file) throw new MojoExecutionException("no manifest at ${manifest}")
if (!new File(framework).file) throw new MojoExecutionException("no ${framework}: apt-get install -y aapt android-framework-res")

def copyTo = { InputStream ins, File out ->
    out.parentFile.mkdirs()
    out.withOutputStream { os -> os << ins }
}
def inside = { File dir, File f -> f.canonicalPath.startsWith(dir.canonicalPath + File.separator) }

// --- android: attributes that the framework aapt links against (API 29) does not define -------------
// Names of the attrs of the -I framework (from `aapt dump resources`; read once, when first needed).
Set<String> frameworkAttrs = null
def knownFrameworkAttr = { String name ->
    if (frameworkAttrs == null) {
        def proc = new ProcessBuilder(aapt, 'dump', 'resources', framework).redirectErrorStream(true).start()
        def names = new HashSet<String>()
        proc.inputStream.eachLine('UTF-8') { line ->
            def m = (line =~ /^\s+spec resource 0x[0-9a-fA-F]{8} android:attr\/([A-Za-z0-9_.]+):/)
            if (m.find()) names << m.group(1)
        }
        if (proc.waitFor() != 0 || names.empty) throw new MojoExecutionException("aapt dump resources ${framework} failed")
        frameworkAttrs = names
    }
    frameworkAttrs.contains(name)
}
// The id of a newer framework attr, from android.R$attr of the android-all jar that Robolectric runs the
// tests on (property android.framework.classes: another jar with android.R$attr; API 31+ for android:lStar).
Map<String, Integer> newerAttrIds = [:]
def frameworkAttrId = { String name ->
    if (!newerAttrIds.containsKey(name)) {
        File jar = prop('android.framework.classes', null)?.with { new File(it) } ?:
                project.artifacts.find { it.groupId == 'org.robolectric' && it.artifactId == 'android-all' }?.file
        if (jar == null || !jar.file) throw new MojoExecutionException("android:${name} is newer than ${framework}; " +
                'its id is read from android.R$attr of org.robolectric:android-all (a dependency) or of -Dandroid.framework.classes=<jar>')
        new URLClassLoader([jar.toURI().toURL()] as URL[], (ClassLoader) null).withCloseable { cl ->
            try {
                newerAttrIds[name] = Class.forName('android.R$attr', false, cl).getField(name).getInt(null)
            } catch (NoSuchFieldException e) {
                throw new MojoExecutionException("android:${name} is neither in ${framework} nor in android.R\$attr of ${jar}")
            }
        }
    }
    newerAttrIds[name]
}

// --- aapt 1 compatibility of resources written for aapt2 -------------------------------------------
// Returns "<styleable> <attr>" for each android: attr it took out of a <declare-styleable> (see below).
def fixResForAapt1 = { File res ->
    def droppedFromStyleables = []
    if (!res.directory) return droppedFromStyleables
    // configurations for API > 29 cannot link against API 29's framework-res.apk (android:color/system_*...)
    res.listFiles().findAll { it.directory && (it.name =~ /-v(\d+)(-|$)/).with { m -> m.find() && (m.group(1) as int) > 29 } }*.deleteDir()
    // <macro name="m">v</macro> (aapt2 only) -> substitute @macro/m everywhere, drop the definitions
    def macros = [:]
    res.eachDir { d ->
        if (d.name == 'values' || d.name.startsWith('values-')) d.eachFileMatch(~/.*\.xml/) { f ->
            (f.getText('UTF-8') =~ /(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/).each { macros[it[1]] = it[2].trim() }
        }
    }
    if (macros) {
        res.eachFileRecurse(FileType.FILES) { f ->
            if (!f.name.endsWith('.xml')) return
            String s = f.getText('UTF-8')
            String t = s.replaceAll(/(?s)\s*<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
            for (int i = 0; i < 5 && t.contains('@macro/'); i++) {
                t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros.containsKey(n) ? macros[n] : all }
            }
            if (t != s) f.setText(t, 'UTF-8')
        }
    }
    res.eachDir { d ->
        boolean values = d.name == 'values' || d.name.startsWith('values-')
        d.eachFileMatch(~/.*\.xml/) { f ->
            String s = f.getText('UTF-8')
            String t = s
            if (values) {
                // <id name="x"/> -> <item type="id" name="x"/>  (aapt 1: "Found tag id where item is expected")
                t = t.replaceAll(/<id(\s+name="[^"]+")\s*\/>/, '<item type="id"$1/>')
                t = t.replaceAll(/<id(\s+name="[^"]+")\s*>\s*<\/id>/, '<item type="id"$1/>')
                // <attr name="android:x" format="..."/> -> no format
                // (aapt 1: 'Attribute "android:x" has already been defined')
                t = t.replaceAll(/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:[^"]+")/, '$1$2')
                t = t.replaceAll(/(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\s+format="[^"]*"/, '$1')
                // <dimen name="x">30%</dimen> -> typed item (aapt 1: "Fraction types not allowed")
                t = t.replaceAll(/<dimen(\s+name="[^"]+")\s*>\s*([-0-9.]+%p?)\s*<\/dimen>/, '<item$1 type="dimen" format="fraction">$2</item>')
                // android: attrs that API 29 lacks (androidx.core >= 1.7: <attr name="android:lStar"/> in
                // ColorStateListItem; aapt 1: "In <declare-styleable> ColorStateListItem, unable to find
                // attribute android:lStar"). Taken out of the styleable here; after aapt has run they are put back
                // into R.styleable's int[] with their real id, sorted, and with their X_android_y index field.
                if (t.contains('name="android:')) {
                    t = t.replaceAll(/(?s)(<declare-styleable\s+name="([^"]+)"[^>]*?(?<!\/)>)(.*?)(<\/declare-styleable>)/) { all, open, sname, body, close ->
                        open + body.replaceAll(/\s*<attr\b[^>]*?\sname="android:([A-Za-z0-9_]+)"[^>]*?(?:\/>|>\s*<\/attr>)/) { attr, aname ->
                            if (knownFrameworkAttr(aname)) return attr
                            droppedFromStyleables << "${sname} ${aname}".toString()
                            ''
                        } + close
                    }
                    // a style item for such an attr cannot be linked by aapt 1 either: dropped, with a warning
                    t = t.replaceAll(/(?s)\s*<item\s+name="android:([A-Za-z0-9_]+)"[^>]*?(?:\/>|>.*?<\/item>)/) { item, aname ->
                        if (knownFrameworkAttr(aname)) return item
                        log.warn("aapt 1: dropped <item name=\"android:${aname}\"> (newer than ${framework}) from ${f}")
                        ''
                    }
                }
            } else {
                // aapt 1 does not see an id declared further down the same file: "@id/x" -> "@+id/x"
                t = t.replace('"@id/', '"@+id/')
                // an XML attribute android:x that API 29 lacks: dropped, with a warning
                if (t.contains('android:')) t = t.replaceAll(/\s+android:([A-Za-z0-9_]+)\s*=\s*"[^"]*"/) { attr, aname ->
                    if (knownFrameworkAttr(aname)) return attr
                    log.warn("aapt 1: dropped the attribute android:${aname} (newer than ${framework}) from ${f}")
                    ''
                }
            }
            if (t != s) f.setText(t, 'UTF-8')
        }
    }
    droppedFromStyleables
}

// Puts the android: attrs taken out of <declare-styleable>s back into an R.java written by aapt: for each
// (styleable, attr), the framework id is inserted into the styleable's int[] where aapt2 would have put it
// (the arrays are sorted by id: framework attrs 0x01..., before the app's 0x7f...), the index fields of the
// attrs after it move up by one, and the field <styleable>_android_<attr> is added with its index.
def restoreStyleableAttrs = { String src, Map<String, Set<String>> dropped ->
    def allStyleables = (src =~ /public static final int\[\] (\w+) = \{/).collect { it[1] }
    dropped.each { String sname, Set<String> attrNames ->
        def arrayOf = { String s -> def m = (s =~ /(?s)public static final int\[\] ${sname} = \{(.*?)\};/); m.find() ? m : null }
        def arr = arrayOf(src)
        if (arr == null) throw new MojoExecutionException("R.styleable.${sname} not found in the R.java that aapt wrote")
        List<Long> ids = arr.group(1).findAll(/0x[0-9a-fA-F]+/).collect { Long.parseLong(it.substring(2), 16) }
        if (ids != ids.toSorted()) throw new MojoExecutionException("R.styleable.${sname} is not sorted by id")
        // the index fields of this styleable, not those of a longer one (ConstraintLayout_Layout_* vs ConstraintLayout_*)
        def longer = allStyleables.findAll { it != sname && it.startsWith(sname + '_') }
        def owns = { String field -> field.startsWith(sname + '_') && !longer.any { field.startsWith(it + '_') } }
        Map<String, Integer> inserted = [:]
        attrNames.collect { [it, (long) frameworkAttrId(it)] }.sort { it[1] }.each { String aname, long id ->
            if (ids.contains(id)) return
            int pos = ids.count { it < id } as int
            ids.add(pos, id)
            inserted.keySet().each { k -> if (inserted[k] >= pos) inserted[k] = inserted[k] + 1 }
            inserted[aname] = pos
            src = src.replaceAll(/public static final int (\w+) = (\d+);/) { all, field, idx ->
                owns(field) && (idx as int) >= pos ? "public static final int ${field} = ${(idx as int) + 1};" : all
            }
        }
        if (!inserted) return
        arr = arrayOf(src)
        String body = ids.collect { String.format('0x%08x', it) }.collate(4)*.join(', ').join(',\n            ')
        String fields = inserted.collect { aname, pos ->
            "\n        /** android:${aname}, framework id 0x${Long.toHexString(ids[pos]).padLeft(8, '0')} (newer than the API 29 framework-res\n" +
            "            aapt 1 links against): put back by prepare-android.groovy. */\n" +
            "        public static final int ${sname}_android_${aname} = ${pos};"
        }.join('')
        src = src.substring(0, arr.start()) + "public static final int[] ${sname} = {\n            ${body}\n        };" + fields + src.substring(arr.end())
    }
    src
}

// --- 1 and 2: unpack the AARs, put their classes on the class path ---------------------------------
def aars = project.artifacts.findAll { it.type == 'aar' }
// a change of this script redoes the unpacking and the fix-ups (the stamp holds its hash)
String scriptHash = MessageDigest.getInstance('SHA-256').digest(new File(base, 'build/prepare-android.groovy').with { it.file ? it.bytes : new byte[0] }).encodeHex().toString()
def mainResDirs = []
def libPackages = new LinkedHashSet<String>()
aars.each { a ->
    String name = "${a.groupId}-${a.artifactId}-${a.version}"
    File dir = new File(aarRoot, name)
    File stamp = new File(dir, '.unpacked')
    String stampText = "${a.file.path}\n${scriptHash}"
    if (!stamp.file || stamp.lastModified() < a.file.lastModified() || stamp.text != stampText) {
        dir.deleteDir()
        dir.mkdirs()
        new ZipFile(a.file).withCloseable { zf ->
            zf.entries().each { ZipEntry e ->
                File out = new File(dir, e.name)
                if (!e.directory && inside(dir, out)) zf.getInputStream(e).withCloseable { copyTo(it, out) }
            }
        }
        def dropped = fixResForAapt1(new File(dir, 'res'))
        if (dropped) new File(dir, 'aapt1-styleable-attrs.txt').text = dropped.join('\n') + '\n'
        stamp.text = stampText
    }
    boolean testOnly = a.scope == 'test'
    File dest = testOnly ? testClassesDir : classesDir
    File destStamp = new File(dest, "META-INF/aar-classes/${name}")
    if (!destStamp.file || destStamp.lastModified() < stamp.lastModified()) {
        def jars = [new File(dir, 'classes.jar')] + (new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') } ?: [])
        jars.findAll { it.file }.each { jar ->
            jar.withInputStream { ins ->
                def zin = new ZipInputStream(ins)
                ZipEntry e
                while ((e = zin.nextEntry) != null) {
                    if (e.directory || e.name == 'META-INF/MANIFEST.MF' || e.name.endsWith('module-info.class')) continue
                    File out = new File(dest, e.name)
                    if (inside(dest, out)) copyTo(zin, out)
                }
            }
        }
        destStamp.parentFile.mkdirs()
        destStamp.text = a.file.path
    }
    if (!testOnly) {
        File res = new File(dir, 'res')
        if (res.directory && res.list().length > 0) mainResDirs << res
        File m = new File(dir, 'AndroidManifest.xml')
        if (m.file) {
            String pkg = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(m).documentElement.getAttribute('package')
            if (pkg && pkg != appPackage) libPackages << pkg
        }
    }
}
log.info("AARs: ${aars.size()} (${mainResDirs.size()} with resources), R classes for ${libPackages.size()} library packages")

// --- 3 and 4: aapt, unless nothing changed ---------------------------------------------------------
def inputs = [manifest] + aars*.file
[appRes, appAssets].findAll { it.directory }.each { d -> d.eachFileRecurse(FileType.FILES) { inputs << it } }
def md = MessageDigest.getInstance('SHA-256')
md.update([rMode, framework, aapt, appPackage, libPackages.join(':'), mainResDirs.join(':')].join('|').bytes)
md.update(new File(base, 'build/prepare-android.groovy').with { it.file ? it.bytes : new byte[0] })
inputs.sort { it.path }.each { f -> md.update("${f.path}|${f.length()}|${f.lastModified()}\n".bytes) }
String fingerprint = md.digest().encodeHex().toString()
boolean upToDate = apk.file && new File(rDir, appPackage.replace('.', '/') + '/R.java').file &&
        fingerprintFile.file && fingerprintFile.text == fingerprint
if (upToDate) {
    log.info('aapt: resources unchanged, skipped')
} else {
    // aapt 1 knows no res/navigation: stage the app's res with navigation*/ moved to xml*/ and @navigation/
    // references rewritten to @xml/; R.navigation is added to R.java below
    stagedRes.deleteDir()
    def navNames = new LinkedHashSet<String>()
    if (appRes.directory) appRes.eachFileRecurse(FileType.FILES) { f ->
        String rel = appRes.toPath().relativize(f.toPath()).toString().replace(File.separator, '/')
        if (rel.startsWith('navigation/') || rel.startsWith('navigation-')) {
            rel = 'xml' + rel.substring('navigation'.length())
            navNames << f.name.replaceFirst(/\.xml$/, '')
        }
        File out = new File(stagedRes, rel)
        out.parentFile.mkdirs()
        if (f.name.endsWith('.xml')) out.setText(f.getText('UTF-8').replace('@navigation/', '@xml/'), 'UTF-8')
        else out.bytes = f.bytes
    }
    stagedRes.mkdirs()
    def droppedAttrs = fixResForAapt1(stagedRes)

    rDir.deleteDir()
    rDir.mkdirs()
    def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch',
               '-M', manifest.path, '-I', framework, '-S', stagedRes.path]
    mainResDirs.each { cmd += ['-S', it.path] }
    if (appAssets.directory) cmd += ['-A', appAssets.path]
    cmd += ['-J', rDir.path, '-F', apk.path]
    if (rMode == 'aapt' && libPackages) cmd += ['--extra-packages', libPackages.join(':')]
    log.debug(cmd.join(' '))
    def proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
    String output = proc.inputStream.getText('UTF-8')
    int rc = proc.waitFor()
    if (rc != 0) throw new MojoExecutionException("aapt failed (exit ${rc}):\n${output}\ncommand: ${cmd.join(' ')}")
    if (output.trim()) log.info('aapt: ' + output.trim())

    def rFiles = []
    rDir.eachFileRecurse(FileType.FILES) { if (it.name == 'R.java') rFiles << it }
    File appR = new File(rDir, appPackage.replace('.', '/') + '/R.java')
    // the android: attrs taken out of <declare-styleable>s (app and AARs) go back into R.styleable
    mainResDirs.each { File res -> new File(res.parentFile, 'aapt1-styleable-attrs.txt').with { if (it.file) droppedAttrs += it.readLines() } }
    Map<String, Set<String>> byStyleable = [:]
    droppedAttrs.findAll { it.trim() }.each { String line ->
        def (sname, aname) = line.trim().split(' ')
        byStyleable.computeIfAbsent(sname) { new TreeSet<String>() } << aname
    }
    if (byStyleable) {
        (rMode == 'aapt' ? rFiles : [appR]).each { f -> f.setText(restoreStyleableAttrs(f.getText('UTF-8'), byStyleable), 'UTF-8') }
        log.info('R.styleable: put back ' + byStyleable.collect { s, names -> names.collect { "${s}_android_${it}" }.join(', ') }.join(', ') +
                ' (android: attributes newer than ' + framework + ', ids from android.R$attr)')
    }
    // R.navigation.<graph> = R.xml.<graph>
    if (navNames) rFiles.each { f ->
        String src = f.getText('UTF-8')
        def xmlBlock = (src =~ /(?s)public static (?:final )?class xml \{(.*?)\n    \}/)
        if (!xmlBlock.find()) return
        def fields = navNames.collect { n ->
            def m = (xmlBlock.group(1) =~ /public static final int ${n}\s*=\s*(0x[0-9a-fA-F]+);/)
            m.find() ? "        public static final int ${n} = ${m.group(1)};" : null
        }.findAll { it }
        int end = src.lastIndexOf('}')
        f.setText(src.substring(0, end) + '    public static final class navigation {\n' + fields.join('\n') + '\n    }\n}\n', 'UTF-8')
    }
    if (rMode != 'aapt') {
        // one big R (the app's) with non-final nested classes, and for every library package an R whose
        // nested classes extend them: library bytecode's getstatic androidx/appcompat/R$id.x resolves to the
        // inherited field (JVMS 5.4.3.2), and javac/kotlinc see the same constants
        String src = appR.getText('UTF-8').replaceAll(/public static final class (\w+) \{/, 'public static class $1 {')
        appR.setText(src, 'UTF-8')
        def kinds = (src =~ /public static class (\w+) \{/).collect { it[1] }
        libPackages.each { pkg ->
            File f = new File(rDir, pkg.replace('.', '/') + '/R.java')
            f.parentFile.mkdirs()
            f.setText("package ${pkg};\n\n/** Resource ids of ${pkg}: the app's (one id space). */\npublic final class R {\n" +
                    kinds.collect { "    public static final class ${it} extends ${appPackage}.R.${it} {}\n" }.join('') + '}\n', 'UTF-8')
        }
    }
    fingerprintFile.text = fingerprint
}
project.addCompileSourceRoot(rDir.path)

// --- 5: stubs/, the stand-ins, is a second main source root (target/generated-sources/r is added above)
project.addCompileSourceRoot(new File(base, 'stubs').path)

// --- 6: Robolectric's build-system API (read by org.robolectric.internal.DefaultManifestFactory) ----
File cfg = new File(testClassesDir, 'com/android/tools/test_config.properties')
String cfgText = """android_merged_manifest=${manifest.path}
android_resource_apk=${apk.path}
android_custom_package=${appPackage}
"""
if (!cfg.file || cfg.text != cfgText) {
    cfg.parentFile.mkdirs()
    cfg.text = cfgText
}
