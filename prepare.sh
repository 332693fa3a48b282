# Run after Ivy's retrieve: puts the libraries on the class path and makes R classes.
cd target
rm -rf classes/META-INF/services gen && mkdir -p classes gen
for aar in lib/*.aar; do unzip -qo "$aar" -d "${aar%.aar}"; done
sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar\|@android:color\/system_/d' lib/*/res/values*/*.xml
for jar in lib/*.jar lib/*/classes.jar lib/*/libs/*.jar; do
  unzip -qo "$jar" -x 'META-INF/services/*' -d classes
  for service in $(unzip -Z1 "$jar" | grep '^META-INF/services/.'); do
    mkdir -p classes/META-INF/services && unzip -p "$jar" "$service" >> "classes/$service" && echo >> "classes/$service"
  done
done
packages=$(grep -ho 'package="[^"]*"' lib/*/AndroidManifest.xml | cut -d'"' -f2 | tr '\n' :)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  $(for res in lib/*/res; do echo -S "$res"; done) -J gen -F app.ap_ --extra-packages "${packages%:}"
javac -nowarn -d classes $(find gen -name '*.java')
